package com.zalrivan.sart.ui.mine.bean;

/**
 * Request body to change one push setting; uses the same codes as SetUpBean.
 */
public class SetUpQuestBean{

    /**
     * pushsettype (integer, optional): 类型, 类型 1--新消息提醒	 ,
     * pushstatus (integer, optional): 状态, 0-关闭；1-开启	
     */


    private int pushsettype;
    /**
     * Send 0 to switch off or 1 to switch on; an unset field defaults to 0, which turns the
     * setting off.
     */
    private int pushstatus;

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
