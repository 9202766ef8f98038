/*
 * Groups identity constants into nested classes; only ProductType has members, a guide-page
 * category enum and a check for pro-level product codes.
 */
package com.alrodor.identity.platform;

public class IdentityConst {
    public static class ZCodeConstants {
    }

    public static class CardType {
    }

    public static class OCR {
    }

    public static class Liveness {
    }

    public static class NFC {
    }

    public static class ProductType {

        /**
         * Guide page category.
         */
        public enum GuideCategory {
            EKYC, FACE, OCR, NFC;
        }

        /**
         * Check if productType is pro-level type.
         */
        public static boolean isProPlan(String productType) {
            // The constant-first comparison means a null productType returns false. Matching is
            // case-sensitive, so "ekyc_pro" is not pro.
            return "eKYC_PRO".equals(productType) || "ID_OCR_PRO".equals(productType);
        }
    }

    public static class CodeConstants {
    }
}
