package com.zalrivan.sart.ui.mine.bean;

/**
 * Upload policy answered by the upload host: code, and data with the key (keys) and the token.
 */
public class QiniuTokenBean {

    /**
     * Equals Constant.SUCCESS_CODE (1) on success; read data only then, since it may be null
     * otherwise.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Key to store under and upload token.
     */
    public static class DataBean {
        /**
         * Named keys here, unlike QiniuBean.key; Gson fills only the field whose name matches the
         * JSON.
         */
        private String keys;
        private String token;

        public String getKeys() {
            return keys;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
