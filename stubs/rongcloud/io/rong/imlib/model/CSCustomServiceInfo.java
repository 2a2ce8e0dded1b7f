// Plain stand-in for the RongCloud IM SDK (not served; the IM service is not rebuilt): only what this app calls.
package io.rong.imlib.model;

public class CSCustomServiceInfo {
    private String nickName;
    private String portraitUrl;
    private String mobileNo;

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder portraitUrl(String portraitUrl) {
            info.portraitUrl = portraitUrl;
            return this;
        }

        public Builder mobileNo(String mobileNo) {
            info.mobileNo = mobileNo;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
