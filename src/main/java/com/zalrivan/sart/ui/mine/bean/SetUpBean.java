/*
 * Response model for a push-notification setting that adds creator, last-modifier, identifier,
 * type and on/off status fields to BaseBean. Each field has a plain getter and setter that stores
 * or returns the value unchanged. Any range rules, such as the status being 0 or 1, rest with
 * whoever fills or reads the object.
 */
package com.zalrivan.sart.ui.mine.bean;

import com.zalrivan.sart.base.bean.BaseBean;

public class SetUpBean extends BaseBean {

    /**
     * createdby (integer, optional): 创建人, 	创建人用户ID	 ,
     * createdbyname (string, optional): 创建人, 	创建人用户名	 ,
     * createdtimestamp (integer, optional): 创建时间, 	创建时间	 ,
     * customerid (string, optional): 用户标识, 	由服务端生成加密字符串，代表用户	 ,
     * customerpushsetid (string, optional): 用户推送设置标识, 	由服务端生成加密字符串，代表用户	 ,
     * lastmodifiedby (integer, optional): 	,
     * lastmodifiedbyname (string, optional): 上次修改人的名字, 上次修改人的名字	 ,
     * lastmodifiedtimestamp (integer, optional): 上次修改时间, 时间戳格式	 ,
     * pushsettype (integer, optional): 类型, 类型 1--新消息提醒	 ,
     * pushstatus (integer, optional): 状态, 0-关闭；1-开启	
     */

    private int createdby;
    private String createdbyname;
    /**
     * The timestamps are long even though the field list calls them integer, so values past the
     * 32-bit limit of 2,147,483,647 still fit without overflow.
     */
    private long createdtimestamp;
    private String customerid;
    private String customerpushsetid;

    /**
     * createdby and lastmodifiedby are int, so a user ID above 2,147,483,647 cannot be held here.
     */
    private int lastmodifiedby;
    private String lastmodifiedbyname;
    private long lastmodifiedtimestamp;

    private int pushsettype;
    /**
     * When the response omits them, both ints keep Java's default of 0, which the field list reads
     * as the closed status.
     */
    private int pushstatus;

    public int getCreatedby() {
        return createdby;
    }

    public void setCreatedby(int createdby) {
        this.createdby = createdby;
    }

    public String getCreatedbyname() {
        return createdbyname;
    }

    public void setCreatedbyname(String createdbyname) {
        this.createdbyname = createdbyname;
    }

    public long getCreatedtimestamp() {
        return createdtimestamp;
    }

    public void setCreatedtimestamp(long createdtimestamp) {
        this.createdtimestamp = createdtimestamp;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomerpushsetid() {
        return customerpushsetid;
    }

    public void setCustomerpushsetid(String customerpushsetid) {
        this.customerpushsetid = customerpushsetid;
    }

    public int getLastmodifiedby() {
        return lastmodifiedby;
    }

    public void setLastmodifiedby(int lastmodifiedby) {
        this.lastmodifiedby = lastmodifiedby;
    }

    public String getLastmodifiedbyname() {
        return lastmodifiedbyname;
    }

    public void setLastmodifiedbyname(String lastmodifiedbyname) {
        this.lastmodifiedbyname = lastmodifiedbyname;
    }

    public long getLastmodifiedtimestamp() {
        return lastmodifiedtimestamp;
    }

    public void setLastmodifiedtimestamp(long lastmodifiedtimestamp) {
        this.lastmodifiedtimestamp = lastmodifiedtimestamp;
    }

    public int getPushsettype() {
        return pushsettype;
    }

    public void setPushsettype(int pushsettype) {
        this.pushsettype = pushsettype;
    }

    public int getPushstatus() {
        return pushstatus;
    }

    public void setPushstatus(int pushstatus) {
        this.pushstatus = pushstatus;
    }
}
