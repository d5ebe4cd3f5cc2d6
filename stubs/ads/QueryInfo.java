// Stand-in for the ads SDK's query info; holds the query id.
package ads;

public class QueryInfo {
    public final String queryId;

    public QueryInfo(String queryId) {
        this.queryId = queryId;
    }
}
