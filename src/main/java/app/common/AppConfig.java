/*
 * All fields are static and set when the class loads, so the server property must already be set
 * before AppConfig is first used.
 */
package app.common;

/**
 * 服务器地址等配置
 *
 * The server setting is the Java system property {@code carok.server} (scheme://host[:port]).
 * When it is set, {@link #server(String)} gives each URL the app calls that scheme and host and
 * keeps its path; when it is not, the URLs stay as the code gives them.
 */
public class AppConfig {

    /**
     * Web host: H5 pages and images are paths relative to it.
     */
    public static String baseUrl = server("https://www.carservice.example/");

    /**
     * H5 pages (agreements, privacy, about).
     */
    public static String h5BaseUrl = baseUrl;

    /**
     * Uploaded images (avatars, goods, promotions).
     */
    public static String imageBaseUrl = baseUrl;

    /**
     * 微信开放平台 AppID
     */
    public static String wxAppId = "YOUR_WX_APP_ID";

    /**
     * Returns url with its scheme and host taken from the server setting, or url unchanged when
     * the setting is not given.
     */
    public static String server(String url) {
        String server = System.getProperty("carok.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int host = url.indexOf("://") + 3;
        int path = url.indexOf('/', host);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
