// Stand-in for sectionedrecyclerviewadapter (io.github.luizgrp): which layouts a Section inflates
// and which views it provides itself.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {
    final Integer itemResourceId;
    final boolean headerViewWillBeProvided;
    final boolean loadingViewWillBeProvided;
    final boolean emptyViewWillBeProvided;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerViewWillBeProvided = builder.headerViewWillBeProvided;
        this.loadingViewWillBeProvided = builder.loadingViewWillBeProvided;
        this.emptyViewWillBeProvided = builder.emptyViewWillBeProvided;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The library's builder also takes header, footer, loading, empty and failed layouts and a
     * footer or failed view. This builder offers none of these.
     */
    public static final class Builder {
        private Integer itemResourceId;
        private boolean headerViewWillBeProvided;
        private boolean loadingViewWillBeProvided;
        private boolean emptyViewWillBeProvided;

        private Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerViewWillBeProvided() {
            this.headerViewWillBeProvided = true;
            return this;
        }

        public Builder loadingViewWillBeProvided() {
            this.loadingViewWillBeProvided = true;
            return this;
        }

        public Builder emptyViewWillBeProvided() {
            this.emptyViewWillBeProvided = true;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
