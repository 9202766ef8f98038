/*
 * Stand-in for the exchange's server (see ExchangeServer): the news group (NewTradeSystemApi
 * /content/news and /content/comment): the articles the state holds (publish() adds one), each
 * read by its id and listed, newest first, in the news category (the one category listed once an
 * article stands); their comments, listed newest first (those older than the lastTime asked) and
 * written by signed-in accounts; and likes of an article or a comment, one per account, toggled.
 */
package exchange;

import static exchange.Call.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Content implements ExchangeServer.Group {

    /** Content types of a like: a comment, a news flash, an article. */
    static final int COMMENT = 1, ARTICLE = 3;

    /** The category the articles are listed in. */
    static final int NEWS = 1;

    static final class Comment {
        final long id;
        final long topicId;
        final State.Account author;
        final String content;
        final long createTime = System.currentTimeMillis();

        Comment(long id, long topicId, State.Account author, String content) {
            this.id = id;
            this.topicId = topicId;
            this.author = author;
            this.content = content;
        }
    }

    static final class Article {
        final long id;
        final String title;
        final String abstraction;
        final String content;
        final long issueTime = System.currentTimeMillis();
        final List<Comment> comments = new CopyOnWriteArrayList<>();

        Article(long id, String title, String abstraction, String content) {
            this.id = id;
            this.title = title;
            this.abstraction = abstraction;
            this.content = content;
        }
    }

    static final class News {
        final Map<Long, Article> articles = new ConcurrentHashMap<>();
        /** "type:id" -> the account uuids that like it */
        final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    }

    private static News news(State state) {
        return state.part(News.class, News::new);
    }

    /** Publishes an article; returns its id. */
    public static long publish(State state, String title, String abstraction, String content) {
        Article article = new Article(state.nextId(), title, abstraction, content);
        news(state).articles.put(article.id, article);
        return article.id;
    }

    private static Set<String> likes(State state, int type, long id) {
        return news(state).likes.computeIfAbsent(type + ":" + id, key -> ConcurrentHashMap.newKeySet());
    }

    private static Article article(Call call, String name) {
        Article article = news(call.state).articles.get(Long.parseLong(call.need(name)));
        if (article == null) throw new Call.Refused(call.fail(404, 404, "No such article"));
        return article;
    }

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/content/news/api/v1/detail", call -> {
            Article article = article(call, "id");
            State.Account account = call.accountOrNull();
            Set<String> liked = likes(call.state, ARTICLE, article.id);
            return call.ok(obj("news", obj("id", String.valueOf(article.id), "content", article.content,
                    "title", article.title, "issueTime", article.issueTime, "source", null, "imgUrl", null,
                    "praiseNum", liked.size(), "praiseStatus", flag(account != null && liked.contains(account.uuid)),
                    "commentNum", article.comments.size(), "abstraction", article.abstraction),
                    "promulgator", obj("title", "", "logo", "")));
        });
        server.route("GET", "/content/newsflash/api/v1/all-category-list", call -> call.ok(news(call.state).articles.isEmpty()
                ? List.of() : List.of(obj("categoryId", NEWS, "title", "News", "type", ARTICLE, "isChoose", 1, "isFixed", 1))));
        server.route("GET", "/content/news/api/v1/list", call -> {
            long before = Long.parseLong(call.need("issueTime"));
            State.Account account = call.accountOrNull();
            List<Object> rows = new ArrayList<>();
            if (Integer.parseInt(call.need("categoryId")) != NEWS) return call.ok(rows);
            news(call.state).articles.values().stream().filter(article -> before == 0 || article.issueTime < before)
                    .sorted(Comparator.comparingLong((Article article) -> article.issueTime).thenComparingLong(article -> article.id).reversed())
                    .limit(Integer.parseInt(call.need("size"))).forEach(article -> {
                        Set<String> liked = likes(call.state, ARTICLE, article.id);
                        rows.add(obj("news", obj("id", String.valueOf(article.id), "title", article.title,
                                "content", article.content, "source", "", "imgUrl", "", "abstraction", article.abstraction,
                                "commentNum", article.comments.size(), "praiseNum", liked.size(),
                                "praiseStatus", account != null && liked.contains(account.uuid) ? 1 : 0, "issueTime", article.issueTime)));
                    });
            return call.ok(rows);
        });
        server.route("GET", "/content/comment/api/v1/list", call -> {
            Article article = article(call, "topicId");
            State.Account account = call.accountOrNull();
            long before = Long.parseLong(call.param("lastTime", "0"));
            List<Object> rows = new ArrayList<>();
            for (int i = article.comments.size() - 1; i >= 0; i--) {
                if (before == 0 || article.comments.get(i).createTime < before) rows.add(row(call.state, article.comments.get(i), account));
            }
            return call.ok(rows);
        });
        server.route("POST", "/content/comment/api/v1/save", call -> {
            State.Account account = call.account();
            Article article = article(call, "topicId");
            String content = call.need("content");
            Comment comment = new Comment(call.state.nextId(), article.id, account, content);
            article.comments.add(comment);
            return call.ok(row(call.state, comment, account));
        });
        server.route("POST", "/content/comment/api/v1/praise", call -> {
            State.Account account = call.account();
            int type = Integer.parseInt(call.need("ctype"));
            long id = Long.parseLong(call.need("cid"));
            Set<String> liked = likes(call.state, type, id);
            if (!liked.remove(account.uuid)) liked.add(account.uuid);
            return call.ok(obj("ctype", type, "cid", id, "praiseNum", liked.size(),
                    "praiseStatus", liked.contains(account.uuid) ? 1 : 0));
        });
    }

    private static Map<String, Object> row(State state, Comment comment, State.Account reader) {
        Set<String> liked = likes(state, COMMENT, comment.id);
        return obj("id", String.valueOf(comment.id), "content", comment.content,
                "fromUniqueUid", comment.author.uuid, "fromNickname", comment.author.loginName(), "fromAvatar", "",
                "toNickname", null, "toAvatar", null, "praiseStatus", flag(reader != null && liked.contains(reader.uuid)),
                "praiseNum", liked.size(), "childrenNum", 0, "isMore", flag(false), "replyNum", 0,
                "createTime", comment.createTime, "sortOrderScore", comment.createTime,
                "selfComment", flag(reader == comment.author), "isAuthor", flag(false), "parentComment", null, "parentId", null,
                "children", List.of(), "hasImg", flag(false), "imgList", List.of());
    }

    /** The app reads these flags as "1" or "0". */
    private static String flag(boolean value) {
        return value ? "1" : "0";
    }
}
