/*
 * Fills the article header and body from a flow of news details while the owner's lifecycle is at
 * least the given state. A newer emission cancels work on an older one. Each emission sets the
 * title, the source and issue time, the comment count and the praise count and icon. It then puts
 * a fresh WebView in the container and loads the article body inside a styled HTML page. The
 * page's text colour follows the dark-theme preference.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.news.NewsDetailBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.content.contentDetail.js.WebViewNewsInjector
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@SuppressLint("SetJavaScriptEnabled")
internal suspend fun ContentDetailFragment.collectNewsDetail(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<NewsDetailBean>
) = owner.repeatOnLifecycle(state = state) {
    flow.collectLatest {
        binding.tvTitle.text = it.title
        // A non-empty source is followed by two spaces and then the formatted issue time. A null
        // or empty source gives the time alone.
        binding.tvSourceTime.text = "${if (it.source.isNullOrEmpty()) "" else "${it.source}  "}${dateFormat.format(Date(it.issueTime))}"

        // A positive count becomes a leading space plus the separator-formatted number in
        // parentheses. Zero or a negative count clears the text.
        if (it.commentNum > 0) binding.tvCommentNum.text = " (${FormatUtils.addThousandsSeparators(it.commentNum.toString())})" else binding.tvCommentNum.text = ""
        // The praise count is shown only when it is positive. Otherwise it is emptied and removed
        // from layout.
        if (it.praiseNum > 0) {
            binding.tvPraiseNum.text = "${it.praiseNum}"
            binding.tvPraiseNum.visibility = View.VISIBLE
        } else {
            binding.tvPraiseNum.text = ""
            binding.tvPraiseNum.visibility = View.GONE
        }

        if (it.praiseStatus) {
            binding.ivPraise.setImageResource(R.drawable.svg_news_detail_big_thump_up_liked)
            // The !! throws if the current theme does not resolve this colour attribute. The same
            // applies in the else branch.
            binding.tvPraiseNum.setTextColor(
                binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)!!
            )
        } else {
            binding.ivPraise.setImageResource(R.drawable.svg_news_detail_big_thump_up_unliked)
            binding.tvPraiseNum.setTextColor(
                binding.root.context.getThemeColorOrNull(
                    R.attr.design_text900
                )!!
            )
        }
        // A new WebView is built on each emission, and removeAllViews drops the previous one, so
        // the container never holds more than one.
        val webView = WebView(binding.root.context)
        binding.webViewContainer.removeAllViews()
        binding.webViewContainer.addView(webView)

        // The background is set only when the theme resolves this attribute. Otherwise the WebView
        // keeps its default.
        val bgWebViewColor = binding.root.context.getThemeColorOrNull(R.attr.design_contentBackground)
        bgWebViewColor?.let {
            webView.setBackgroundColor(it)
        }

        // This bridge object, whose callback here is empty, is exposed to page scripts as
        // androidMethod. That exposure only works because JavaScript is enabled on the next line.
        val nativeObj = WebViewNewsInjector { }
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(nativeObj, "androidMethod")
        webView.settings.setSupportZoom(false)
        // The page's images are not fetched over the network while this flag is set.
        webView.settings.blockNetworkImage = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // The client is attached before the load call below, so it sees this page load from the
        // start.
        webView.webViewClient = newsWebViewClient(webView)
        // Wraps the article body with viewport and theme-dependent text styles
        webView.loadDataWithBaseURL(
            null,
            "<html><header>" + "\n" +
                "           <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=YES, user-scalable=NO\">\n" +
                "           <style>\n" +
                "           @font-face{ \n" +
                "           font-family: 'SourceSans3-Regular'; \n" +
                "           src: local('file:/assets/fonts/'),\n" +
                "            url('SourceSans3-Regular.ttf'); \n" +
                "            }\n" +
                "            img {\n" +
                "            max-width:100% !important;\n" +
                "             height:auto !important; \n" +
                "             border-radius:8px;\n" +
                "             }\n" +
                "             body{\n" +
                "             font-size: 18px; \n" +
                "             line-height: 28px;\n" +
                "             font-family: \"SourceSans3-Regular\"; \n" +
                "             padding:0;\n" +
                "             color:${if (sharedPreferences.isDarkThemeEnabled()) "#ffffff" else "#2B2B2E"};\n" +
                "              margin-top:16px\n" +
                "              }\n" +
                "              ul,li{\n" +
                "              padding: 0;\n" +
                "              list-style: none;\n" +
                "              }\n" +
                "              </style> \n" +
                "        </header><body>" + it.content + "</body></html>",
            "text/html",
            "UTF-8",
            null
        )
    }
}
