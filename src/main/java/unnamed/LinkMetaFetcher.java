/*
 * Builds a link preview (title, description, image) for a URL by trying sources in turn. YouTube's
 * oEmbed endpoint is tried first for video links. Next come the page's own Open Graph, Twitter and
 * title tags, fetched with Jsoup. Last is a server-side preview. Each source fills a LinkMetaData
 * that starts with empty strings, and a result is kept only when isUsableTitle accepts its title,
 * so blank titles and error, captcha or parked pages are dropped. Every fetch runs and blocks on
 * the caller's thread.
 */
package unnamed;

import com.example.hmo.bns.models.LinkMetaData;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;
import org.jsoup.select.Selector;
import org.json.JSONObject;

public abstract class LinkMetaFetcher {
    // Matches titles of captcha, consent, error and parked-domain pages
    public static final java.util.regex.Pattern blockedPagePattern = Pattern.compile("human verification|just a moment|attention required|access denied|are you a robot|verify you are human|security check|captcha|avant de poursuivre votre lecture|enable (javascript|cookies)|before you continue|prima di continuare|avant de continuer|bevor sie fortfahren|bevor du fortf|antes de continuar|voordat je verdergaat|zanim przejdziesz|service (temporarily )?unavailable|bad gateway|gateway time-?out|internal server error|too many requests|\\b(400|401|403|404|410|429|500|502|503|504)\\b\\W*(error|forbidden|not found|unauthorized|gone)|^\\W*(error|erreur|fout|fehler)\\W*\\d{3}|page (not found|introuvable)|pagina niet gevonden|seite nicht gefunden|site (en|under) maintenance|domain (is )?for sale", Pattern.CASE_INSENSITIVE);

    /**
     * Returns the first argument that is non-empty after trimming, in its trimmed form, skipping
     * nulls. It returns "" when none qualifies; for example, (null, "  ", " Hi ") gives "Hi".
     */
    public static String firstNonBlank(String... candidates) {
        String[] values = candidates;
        int length = values.length;
        for (int i = 0; i < length; i++) {
            String value = values[i];
            String trimmed = value != null ? value.trim() : null;
            if (trimmed != null && !trimmed.isEmpty()) {
                return trimmed;
            }
        }
        return "";
    }

    /**
     * Same lookup as getMetaContent, but absUrl resolves a relative content value against the
     * page's URL. It yields "" when the value cannot be made absolute, which is why image tags use
     * this method.
     */
    public static String getMetaProperty(Document document, String property) {
        String selector = "meta[property=" + property + "], meta[name=" + property + "]";
        ViewHelper.requireNotEmpty(selector);
        Evaluator evaluator = QueryParser.parse(selector);
        Element node = Selector.selectStream(evaluator, document).findFirst().orElse(null);
        if (node == null) {
            return "";
        }
        return node.absUrl("content").trim();
    }

    /**
     * Rejects null, blank and the literal text "null", then any title matching blockedPagePattern
     * anywhere, case-insensitively. A null meta throws NullPointerException.
     */
    public static boolean isUsableTitle(LinkMetaData meta) {
        if (meta.getTitle() != null && !meta.getTitle().trim().isEmpty() && !meta.getTitle().equals("null")) {
            String title = meta.getTitle();
            return title == null || !blockedPagePattern.matcher(title).find();
        }
        return false;
    }

    /**
     * Fields start as "" rather than null, so callers can trim and compare them without null
     * checks.
     */
    public static LinkMetaData emptyMetaData() {
        LinkMetaData metaData = new LinkMetaData();
        metaData.setTitle("");
        metaData.setImage("");
        metaData.setDescription("");
        return metaData;
    }

    public static LinkMetaData fetchLinkMetaData(String link) {
        LinkMetaData meta = emptyMetaData();
        // Anything not starting with "http" after trimming, or null, returns the empty preview
        // without any network call.
        if (link == null || !link.trim().toLowerCase(Locale.ROOT).startsWith("http")) {
            return meta;
        }
        String url = link.trim();
        try {
            if (NewsViewHolder2.extractYoutubeId(url) != null) {
                meta = fetchYoutubeMetaData(url);
            }
        } catch (Exception e) {
        }
        if (!isUsableTitle(meta)) {
            try {
                // This replaces meta even when the HTML title is unusable; the final check below
                // resets it.
                meta = fetchHtmlMetaData(url);
            } catch (Exception e2) {
            }
        }
        if (!isUsableTitle(meta)) {
            try {
                LinkMetaData fallback = ServerApi.fetchLinkPreview(url);
                // The server result is taken only if usable, so a bad reply never overwrites an
                // earlier partial result.
                if (isUsableTitle(fallback)) {
                    meta = fallback;
                }
            } catch (Exception e3) {
            }
        }
        // Callers therefore get either a usable title or all three fields empty, never a rejected
        // title with its description or image.
        if (!isUsableTitle(meta)) {
            meta = emptyMetaData();
        }
        return meta;
    }

    public static LinkMetaData fetchHtmlMetaData(String url) throws IOException {
        Connection connection = Jsoup.connect(url);
        Connection.Request request = connection.request();
        request.header("User-Agent", "Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Mobile Safari/537.36");
        request.header("Accept", "text/html,application/xhtml+xml");
        request.header("Accept-Language", Locale.getDefault().toLanguageTag() + ",en;q=0.8");
        // The request has an 8-second timeout and reads at most 1048576 bytes (1 MiB) of body.
        // With ignoreContentType(false), Jsoup throws on non-HTML responses instead of parsing
        // them.
        request.timeout(8000);
        request.maxBodySize(1048576);
        request.followRedirects(true);
        request.ignoreContentType(false);
        Document doc = connection.execute().parse();
        LinkMetaData meta = emptyMetaData();
        String ogTitle = getMetaContent(doc, "og:title");
        String twTitle = getMetaContent(doc, "twitter:title");
        // Only the first title element inside head is used, with runs of whitespace collapsed to
        // single spaces.
        Element titleElement = Selector.selectStream("title", doc.head()).findFirst().orElse(null);
        String cleanDocTitle = "";
        if (titleElement != null) {
            String docTitle = titleElement.text();
            StringBuilder docTitleBuilder = StringUtil.borrowBuilder();
            StringUtil.appendNormalisedWhitespace(docTitleBuilder, docTitle, false);
            cleanDocTitle = StringUtil.releaseBuilder(docTitleBuilder).trim();
        }
        // The title comes from og:title first, then twitter:title, then the document title.
        // Description and image below follow the same first-non-blank order.
        String title = firstNonBlank(ogTitle, twTitle, cleanDocTitle);
        meta.setTitle(title);
        String ogDescription = getMetaContent(doc, "og:description");
        String twitterDescription = getMetaContent(doc, "twitter:description");
        String description = getMetaContent(doc, "description");
        meta.setDescription(firstNonBlank(ogDescription, twitterDescription, description));
        String ogImage = getMetaProperty(doc, "og:image");
        String ogImageUrl = getMetaProperty(doc, "og:image:url");
        String twitterImage = getMetaProperty(doc, "twitter:image");
        String twitterImageSrc = getMetaProperty(doc, "twitter:image:src");
        meta.setImage(firstNonBlank(ogImage, ogImageUrl, twitterImage, twitterImageSrc));
        return meta;
    }

    /**
     * Matches the first meta tag whose property or name attribute equals the key, in document
     * order, and returns its trimmed content, or "" if there is none.
     */
    public static String getMetaContent(Document document, String property) {
        String selector = "meta[property=" + property + "], meta[name=" + property + "]";
        ViewHelper.requireNotEmpty(selector);
        Evaluator evaluator = QueryParser.parse(selector);
        Element node = Selector.selectStream(evaluator, document).findFirst().orElse(null);
        if (node == null) {
            return "";
        }
        return node.attr("content").trim();
    }

    public static LinkMetaData fetchYoutubeMetaData(String url) throws IOException, JSONException {
        // The page URL is URL-encoded so its own query string stays inside the url parameter.
        String endpoint = "https://www.youtube.com/oembed?format=json&url=" + URLEncoder.encode(url, "UTF-8");
        Connection connection = Jsoup.connect(endpoint);
        Connection.Request request = connection.request();
        request.header("User-Agent", "Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Mobile Safari/537.36");
        // Content-type checking is off because the endpoint returns JSON, not HTML. Error statuses
        // still throw from execute.
        request.ignoreContentType(true);
        request.timeout(8000);
        Connection.Response response = connection.execute();
        try {
            response.readBody();
        } catch (Exception e) {
            // A body read failure surfaces as an unchecked exception, which fetchLinkMetaData's
            // catch absorbs like any other.
            throw new UncheckedIOException(new IOException(e));
        }
        String body = response.body();
        JSONObject json = new JSONObject(body);
        LinkMetaData meta = emptyMetaData();
        meta.setTitle(json.optString("title", ""));
        // The author name fills the description slot, since oEmbed provides no description.
        meta.setDescription(json.optString("author_name", ""));
        String videoId = NewsViewHolder2.extractYoutubeId(url);
        // A thumbnail built from the video id is preferred; the oEmbed thumbnail_url is used only
        // when no id can be extracted.
        String thumbnailUrl = videoId != null ? UrlBuilder.join("https://img.youtube.com/vi/", videoId, "/hqdefault.jpg") : json.optString("thumbnail_url", "");
        meta.setImage(thumbnailUrl);
        return meta;
    }
}
