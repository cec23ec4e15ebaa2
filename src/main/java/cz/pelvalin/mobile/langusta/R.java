package cz.pelvalin.mobile.langusta;

public final class R {

    private R() {
    }

    public static final class integer {
        public static final int exceptionIfMissing  = 2131361800;
        public static final int exceptionIfNotReady = 2131361801;
        public static final int exceptions = 2131361802;
        public static final int noException = 2131361808;

        private integer() {
        }
    }

    public static final class string {

        public static final int etn_langusta_language = 2131755111;
        public static final int etn_langusta_multiLanguage = 2131755112;
        public static final int etn_langusta_platform = 2131755113;
        public static final int etn_langusta_provider = 2131755114;
        public static final int etn_langusta_rawJson = 2131755115;
        public static final int etn_langusta_storageCode = 2131755116;
        public static final int etn_langusta_updateOnInit = 2131755117;
        public static final int etn_langusta_updatePeriod = 2131755118;
        public static final int etn_langusta_valuePolicy = 2131755119;

        private string() {
        }
    }
}
