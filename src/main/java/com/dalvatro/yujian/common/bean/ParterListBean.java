/*
 * Getter and setter model for one grouped entry that holds a title string, an id, a question title
 * and amounts, a list of TasklistBean rows, a second row list and an expand flag. TasklistBean
 * describes each row with image, code, time, name, phone and money strings. Getters return the
 * stored references and setters store the given ones without copying, so a change to a returned
 * list also changes this object's list.
 */
package com.dalvatro.yujian.common.bean;

import java.util.ArrayList;
import java.util.List;

public class ParterListBean {
    /**
     * title
     */
    private String data;
    private String qsid;
    private String qstitle;
    private String bjmoney;
    /**
     * 任务目标
     */
    private String taskmb;
    /**
     * 手续费
     */
    private String sxmoney;
    private String taskstr;

    /**
     * Declared as List, while extraList is declared as ArrayList. Both stay null until their
     * setters run, so callers must check before iterating.
     */
    private List<TasklistBean> tasklist;

    private ArrayList<TasklistBean> extraList;

    /**
     * 是否展开
     */
    private boolean isExpand;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getQsid() {
        return qsid;
    }

    public void setQsid(String qsid) {
        this.qsid = qsid;
    }

    public String getQstitle() {
        return qstitle;
    }

    public void setQstitle(String qstitle) {
        this.qstitle = qstitle;
    }

    public String getBjmoney() {
        return bjmoney;
    }

    public void setBjmoney(String bjmoney) {
        this.bjmoney = bjmoney;
    }

    public String getTaskmb() {
        return taskmb;
    }

    public void setTaskmb(String taskmb) {
        this.taskmb = taskmb;
    }

    public String getSxmoney() {
        return sxmoney;
    }

    public void setSxmoney(String sxmoney) {
        this.sxmoney = sxmoney;
    }

    public String getTaskstr() {
        return taskstr;
    }

    public void setTaskstr(String taskstr) {
        this.taskstr = taskstr;
    }

    public List<TasklistBean> getTasklist() {
        return tasklist;
    }

    public void setTasklist(List<TasklistBean> tasklist) {
        this.tasklist = tasklist;
    }

    /**
     * The return type is the concrete ArrayList, so callers get ArrayList methods without a cast.
     */
    public ArrayList<TasklistBean> getExtraList() {
        return extraList;
    }

    public void setExtraList(ArrayList<TasklistBean> extraList) {
        this.extraList = extraList;
    }

    /**
     * isExpand defaults to false until setExpand is called.
     */
    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Under JavaBeans naming, the getter isExpand and the setter setExpand together form a boolean
     * property called expand.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Static nested class, so rows can be created without an outer instance.
     */
    public static class TasklistBean {
        private String img;
        /**
         * 邀请码
         */
        private String code;
        private String codedatetime;
        private String username;
        private String phone;
        private String money;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCodedatetime() {
            return codedatetime;
        }

        public void setCodedatetime(String codedatetime) {
            this.codedatetime = codedatetime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * money is a string, so it has to be parsed before any arithmetic.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
