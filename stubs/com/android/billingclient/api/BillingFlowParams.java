// Stand-in for the store's billing library: see README. Its flow never pays, so the product
// named here is not kept.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * The product to buy.
         */
        public Builder pk(String sku) {
            return this;
        }

        /**
         * Its type, such as "subs".
         */
        public Builder nf(String skuType) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
