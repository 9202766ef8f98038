/*
 * Binds the controller_currency_info_detail layout, whose root is a PullToRefreshLayout, to 36
 * public view fields plus the private root. bind searches beneath that root for 35 required
 * children in a fixed order and throws a NullPointerException naming the first one that is absent;
 * only when all are found does it call the private constructor. The root itself is not looked up.
 * The constructor stores it twice, as the private rootView returned by getRoot() and as the public
 * pullToRefreshLayout field, so both refer to one object. The children include LinearLayout
 * containers, many TextViews, four LinearLayout link rows each paired with a TextView, and four
 * FrameLayout links each paired with an ImageView.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.velrivex.design.view.PullToRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ControllerCurrencyInfoDetailBinding implements ViewBinding {
    /**
     * This private root is the same object as the public pullToRefreshLayout field.
     */
    @NonNull
    private final PullToRefreshLayout rootView;

    /**
     * Not a separate child: the constructor assigns this field from rootView, so anything done
     * through it acts on the root that getRoot() returns.
     */
    @NonNull
    public final PullToRefreshLayout pullToRefreshLayout;

    /**
     * Its type here is LinearLayout, while the same id resolves to a ConstraintLayout in the
     * data-analysis binding, so the declared type follows each layout file and not the id.
     */
    @NonNull
    public final LinearLayout clMainContentContainer;

    /**
     * errorView and contentView are both required, so the layout must contain both at once; which
     * one is visible is up to the caller.
     */
    @NonNull
    public final TextView errorView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ImageView ivCurrency;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvMarketCapRank;

    @NonNull
    public final TextView tvCirculateMarketCap;

    @NonNull
    public final TextView tvTotalMarketCap;

    @NonNull
    public final TextView tvCirculateVolume;

    @NonNull
    public final TextView tvPublishVolume;

    @NonNull
    public final TextView tvPublishTime;

    @NonNull
    public final TextView tvPublishPrice;

    @NonNull
    public final TextView tvLow;

    @NonNull
    public final TextView tvHigh;

    @NonNull
    public final TextView tvAboutTitle;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvViewMore;

    /**
     * Each link row is a LinearLayout with its own TextView field next to it. Both are looked up
     * separately, so the text can be reached without going through the row.
     */
    @NonNull
    public final LinearLayout officialWebsiteLink;

    @NonNull
    public final TextView tvOfficialLink;

    @NonNull
    public final LinearLayout blockQueryLink;

    @NonNull
    public final TextView tvBlockchainExplorer;

    @NonNull
    public final LinearLayout whitePaperLink;

    @NonNull
    public final TextView tvWhitePaper;

    @NonNull
    public final LinearLayout githubLink;

    @NonNull
    public final TextView tvGithub;

    /**
     * socialMediaGroup and the four FrameLayout and ImageView pairs after it are all separate
     * required lookups, so all nine ids must exist somewhere under the root.
     */
    @NonNull
    public final LinearLayout socialMediaGroup;

    @NonNull
    public final FrameLayout twitterLink;

    @NonNull
    public final ImageView ivTwitter;

    @NonNull
    public final FrameLayout discordLink;

    @NonNull
    public final ImageView ivDiscord;

    @NonNull
    public final FrameLayout telegramLink;

    @NonNull
    public final ImageView ivTelegram;

    @NonNull
    public final FrameLayout facebookLink;

    @NonNull
    public final ImageView ivFacebook;

    /**
     * Takes the root and then 35 children, but no pullToRefreshLayout argument, because that field
     * is filled from rootView. Keep the parameter order in step with the call in bind: many
     * parameters share the TextView type, so a swap would still compile.
     */
    private ControllerCurrencyInfoDetailBinding(@NonNull PullToRefreshLayout rootView, @NonNull LinearLayout clMainContentContainer, @NonNull TextView errorView, @NonNull LinearLayout contentView, @NonNull ImageView ivCurrency, @NonNull TextView tvCurrency, @NonNull TextView tvFullName, @NonNull TextView tvMarketCapRank, @NonNull TextView tvCirculateMarketCap, @NonNull TextView tvTotalMarketCap, @NonNull TextView tvCirculateVolume, @NonNull TextView tvPublishVolume, @NonNull TextView tvPublishTime, @NonNull TextView tvPublishPrice, @NonNull TextView tvLow, @NonNull TextView tvHigh, @NonNull TextView tvAboutTitle, @NonNull TextView tvIntroduction, @NonNull TextView tvViewMore, @NonNull LinearLayout officialWebsiteLink, @NonNull TextView tvOfficialLink, @NonNull LinearLayout blockQueryLink, @NonNull TextView tvBlockchainExplorer, @NonNull LinearLayout whitePaperLink, @NonNull TextView tvWhitePaper, @NonNull LinearLayout githubLink, @NonNull TextView tvGithub, @NonNull LinearLayout socialMediaGroup, @NonNull FrameLayout twitterLink, @NonNull ImageView ivTwitter, @NonNull FrameLayout discordLink, @NonNull ImageView ivDiscord, @NonNull FrameLayout telegramLink, @NonNull ImageView ivTelegram, @NonNull FrameLayout facebookLink, @NonNull ImageView ivFacebook) {
        this.rootView = rootView;
        // Aliases the root instead of holding a child found by lookup.
        this.pullToRefreshLayout = rootView;
        this.clMainContentContainer = clMainContentContainer;
        this.errorView = errorView;
        this.contentView = contentView;
        this.ivCurrency = ivCurrency;
        this.tvCurrency = tvCurrency;
        this.tvFullName = tvFullName;
        this.tvMarketCapRank = tvMarketCapRank;
        this.tvCirculateMarketCap = tvCirculateMarketCap;
        this.tvTotalMarketCap = tvTotalMarketCap;
        this.tvCirculateVolume = tvCirculateVolume;
        this.tvPublishVolume = tvPublishVolume;
        this.tvPublishTime = tvPublishTime;
        this.tvPublishPrice = tvPublishPrice;
        this.tvLow = tvLow;
        this.tvHigh = tvHigh;
        this.tvAboutTitle = tvAboutTitle;
        this.tvIntroduction = tvIntroduction;
        this.tvViewMore = tvViewMore;
        this.officialWebsiteLink = officialWebsiteLink;
        this.tvOfficialLink = tvOfficialLink;
        this.blockQueryLink = blockQueryLink;
        this.tvBlockchainExplorer = tvBlockchainExplorer;
        this.whitePaperLink = whitePaperLink;
        this.tvWhitePaper = tvWhitePaper;
        this.githubLink = githubLink;
        this.tvGithub = tvGithub;
        this.socialMediaGroup = socialMediaGroup;
        this.twitterLink = twitterLink;
        this.ivTwitter = ivTwitter;
        this.discordLink = discordLink;
        this.ivDiscord = ivDiscord;
        this.telegramLink = telegramLink;
        this.ivTelegram = ivTelegram;
        this.facebookLink = facebookLink;
        this.ivFacebook = ivFacebook;
    }

    @Override
    @NonNull
    public PullToRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerCurrencyInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only to resolve the root's layout attributes during inflation and as the
     * target of addView; passing null with attachToParent true throws.
     */
    @NonNull
    public static ControllerCurrencyInfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_currency_info_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All 35 lookups follow the same labelled-block pattern. id is updated before each search, so
     * whichever search fails first leaves its id for the message, and no later id is tried.
     */
    @NonNull
    public static ControllerCurrencyInfoDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The searches run beneath rootView only, which is why the PullToRefreshLayout root
            // never appears in this list.
            id = R.id.cl_main_content_container;
            LinearLayout clMainContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMainContentContainer == null) {
                break missingId;
            }

            id = R.id.error_view;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.content_view;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The result of findChildViewById is cast to the declared local type. An iv_currency
            // that is not an ImageView therefore raises a ClassCastException rather than the
            // missing-id exception.
            id = R.id.iv_currency;
            ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrency == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_full_name;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tv_market_cap_rank;
            TextView tvMarketCapRank = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketCapRank == null) {
                break missingId;
            }

            id = R.id.tv_circulate_market_cap;
            TextView tvCirculateMarketCap = ViewBindings.findChildViewById(rootView, id);
            if (tvCirculateMarketCap == null) {
                break missingId;
            }

            // Example: if tv_total_market_cap is missing, the eight ids before it are found, the
            // break here leaves id at R.id.tv_total_market_cap, and the 26 ids after it are not
            // searched.
            id = R.id.tv_total_market_cap;
            TextView tvTotalMarketCap = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMarketCap == null) {
                break missingId;
            }

            id = R.id.tv_circulate_volume;
            TextView tvCirculateVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvCirculateVolume == null) {
                break missingId;
            }

            id = R.id.tv_publish_volume;
            TextView tvPublishVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishVolume == null) {
                break missingId;
            }

            id = R.id.tv_publish_time;
            TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTime == null) {
                break missingId;
            }

            id = R.id.tv_publish_price;
            TextView tvPublishPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishPrice == null) {
                break missingId;
            }

            id = R.id.tv_low;
            TextView tvLow = ViewBindings.findChildViewById(rootView, id);
            if (tvLow == null) {
                break missingId;
            }

            id = R.id.tv_high;
            TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvHigh == null) {
                break missingId;
            }

            // tv_about_title, tv_introduction and tv_view_more are all required. Hiding one at
            // runtime leaves bind unaffected, but removing it from the layout makes bind throw.
            id = R.id.tv_about_title;
            TextView tvAboutTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutTitle == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_view_more;
            TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
            if (tvViewMore == null) {
                break missingId;
            }

            // The four link rows come next, each as a LinearLayout lookup followed by its TextView
            // lookup; a row present without its text view still fails.
            id = R.id.official_website_link;
            LinearLayout officialWebsiteLink = ViewBindings.findChildViewById(rootView, id);
            if (officialWebsiteLink == null) {
                break missingId;
            }

            id = R.id.tv_official_link;
            TextView tvOfficialLink = ViewBindings.findChildViewById(rootView, id);
            if (tvOfficialLink == null) {
                break missingId;
            }

            id = R.id.block_query_link;
            LinearLayout blockQueryLink = ViewBindings.findChildViewById(rootView, id);
            if (blockQueryLink == null) {
                break missingId;
            }

            id = R.id.tv_blockchain_explorer;
            TextView tvBlockchainExplorer = ViewBindings.findChildViewById(rootView, id);
            if (tvBlockchainExplorer == null) {
                break missingId;
            }

            id = R.id.white_paper_link;
            LinearLayout whitePaperLink = ViewBindings.findChildViewById(rootView, id);
            if (whitePaperLink == null) {
                break missingId;
            }

            id = R.id.tv_white_paper;
            TextView tvWhitePaper = ViewBindings.findChildViewById(rootView, id);
            if (tvWhitePaper == null) {
                break missingId;
            }

            id = R.id.github_link;
            LinearLayout githubLink = ViewBindings.findChildViewById(rootView, id);
            if (githubLink == null) {
                break missingId;
            }

            id = R.id.tv_github;
            TextView tvGithub = ViewBindings.findChildViewById(rootView, id);
            if (tvGithub == null) {
                break missingId;
            }

            id = R.id.social_media_group;
            LinearLayout socialMediaGroup = ViewBindings.findChildViewById(rootView, id);
            if (socialMediaGroup == null) {
                break missingId;
            }

            // Link frames and their images alternate in this order, which matches the order of the
            // constructor's parameters.
            id = R.id.twitter_link;
            FrameLayout twitterLink = ViewBindings.findChildViewById(rootView, id);
            if (twitterLink == null) {
                break missingId;
            }

            id = R.id.iv_twitter;
            ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
            if (ivTwitter == null) {
                break missingId;
            }

            id = R.id.discord_link;
            FrameLayout discordLink = ViewBindings.findChildViewById(rootView, id);
            if (discordLink == null) {
                break missingId;
            }

            id = R.id.iv_discord;
            ImageView ivDiscord = ViewBindings.findChildViewById(rootView, id);
            if (ivDiscord == null) {
                break missingId;
            }

            id = R.id.telegram_link;
            FrameLayout telegramLink = ViewBindings.findChildViewById(rootView, id);
            if (telegramLink == null) {
                break missingId;
            }

            id = R.id.iv_telegram;
            ImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
            if (ivTelegram == null) {
                break missingId;
            }

            id = R.id.facebook_link;
            FrameLayout facebookLink = ViewBindings.findChildViewById(rootView, id);
            if (facebookLink == null) {
                break missingId;
            }

            // This is the last of the 35 lookups; passing it means every view the constructor
            // needs is non-null.
            id = R.id.iv_facebook;
            ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ivFacebook == null) {
                break missingId;
            }

            // Casts the root to PullToRefreshLayout. This cast is the only check on the root's
            // class, and the constructor then stores the result in both rootView and
            // pullToRefreshLayout.
            return new ControllerCurrencyInfoDetailBinding((PullToRefreshLayout) rootView, clMainContentContainer, errorView, contentView, ivCurrency, tvCurrency, tvFullName, tvMarketCapRank, tvCirculateMarketCap, tvTotalMarketCap, tvCirculateVolume, tvPublishVolume, tvPublishTime, tvPublishPrice, tvLow, tvHigh, tvAboutTitle, tvIntroduction, tvViewMore, officialWebsiteLink, tvOfficialLink, blockQueryLink, tvBlockchainExplorer, whitePaperLink, tvWhitePaper, githubLink, tvGithub, socialMediaGroup, twitterLink, ivTwitter, discordLink, ivDiscord, telegramLink, ivTelegram, facebookLink, ivFacebook);
        }
        // getResourceName maps the saved id back to its name; this code is reached only by a break
        // from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
