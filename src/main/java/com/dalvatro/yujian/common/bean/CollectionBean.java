package com.dalvatro.yujian.common.bean;

/**
 * Plain data holder. Every value, amounts and the xjnote flag included, is kept as a String.
 */
public class CollectionBean {
    public String UserName;
    public String img;
    public String consumptionname;//会员等级
    public String identityname;//成长等级
    public String ljmoney;//累计钱包收益
    public String zhljmoney;//累计区块收益
    public String ljjjmoney;//分销累计收益
    public String taskqk;//任务情况
    public String xjnote;//上上礼节 0:不显示 1：显示
    public String quota;//会员增送额
}
