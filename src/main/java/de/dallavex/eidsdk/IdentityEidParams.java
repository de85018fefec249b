/*
 * Mutable holder of settings for one eID run, filled by a fluent Builder and read field by field
 * by EidSdk.startSdk. The fields are package-private, so EidSdk can read them and also write
 * eidMode and orderId back into the same object.
 */
package de.dallavex.eidsdk;

import de.dallavex.eidsdk.api.ProcedureType;

public class IdentityEidParams {

    /**
     * Null is allowed here; startSdk replaces it with CAN before use.
     */
    ProcedureType eidMode;

    String orderId;

    boolean verifyMobileNumber;

    String mobileNumber;

    String purpose;

    String additionalAccessRightMsg;

    String can;

    boolean hideBtnEmailRequest;

    /**
     * These three display flags default to true; the booleans above default to false and the
     * strings to null.
     */
    boolean showBMIPinInfo = true;
    boolean showCanSreen = true;
    boolean showTipp = true;

    public static class Builder {

        /**
         * The builder fills one instance, and build returns that same object without copying.
         * Setters called after build therefore change params that were already handed out, and two
         * build calls return the same instance.
         */
        private IdentityEidParams params = new IdentityEidParams();

        public Builder setOrderId(String orderId) {
            params.orderId = orderId;
            return this;
        }

        public Builder verifyMobileNumber(boolean verifyNumber) {
            params.verifyMobileNumber = verifyNumber;
            return this;
        }

        public Builder setMobileNumberForVerification(String mobileNumber) {
            params.mobileNumber = mobileNumber;
            return this;
        }

        public Builder setEidMode(ProcedureType eidMode) {
            params.eidMode = eidMode;
            return this;
        }

        public Builder setPurpose(String purpose) {
            params.purpose = purpose;
            return this;
        }

        public Builder setAdditionalAccessRightMsg(String additionalAccessRightMsg) {
            params.additionalAccessRightMsg = additionalAccessRightMsg;
            return this;
        }

        public Builder setCan(String can) {
            params.can = can;
            return this;
        }

        public Builder setHideBtnEmailRequest(boolean hideBtnEmailRequest) {
            params.hideBtnEmailRequest = hideBtnEmailRequest;
            return this;
        }

        public Builder setShowBMIPinInfo(boolean show) {
            params.showBMIPinInfo = show;
            return this;
        }

        public Builder setShowCanSreen(boolean show) {
            params.showCanSreen = show;
            return this;
        }

        public Builder setShowTipp(boolean show) {
            params.showTipp = show;
            return this;
        }

        public IdentityEidParams build() {
            return params;
        }
    }
}
