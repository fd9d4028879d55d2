/*
 * Reply envelope whose payload is a list of ParamBean records. Each record is a named parameter
 * with content, status, version and creation time, all held as public fields.
 */
package com.rallabex.wmenggame.data.response;

import java.util.List;

public class WanAppParamResponse {

    public int code;
    public String msg;
    public int totalCount;

    public List<ParamBean> data;

    public static class ParamBean {
        public int id;
        public int status;
        public String name;
        public String content;
        public String creatTime;
        public int version;
    }
}
