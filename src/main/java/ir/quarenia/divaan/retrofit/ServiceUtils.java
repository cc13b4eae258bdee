/*
 * Enum that pairs each service name with a base URL string, which getUrl returns.
 */
package ir.quarenia.divaan.retrofit;

public enum ServiceUtils {

    RAUTH("http://service.example/api/rauth/"),
    DivanService("http://service.example/api/rauth/");

    private String _url;


    ServiceUtils(String url) {
        this._url = url;
    }

    public String getUrl() {
        return _url;
    }
}
