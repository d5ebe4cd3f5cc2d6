// Stand-in for the ads SDK's query-info listener.
package com.google.android.gms.internal.ads;

import ads.Payload;
import ads.QueryInfo;
import ads.RequestConfig;

public interface s1_2 {
    void L0(String s, Payload payload);

    void O0(RequestConfig config, QueryInfo info);
}
