package com.dalvatro.yujian.common.bean;

/**
 * Same fields as CollectionBean minus quota. All values are strings.
 */
public class PartnerBean {
    public String UserName;//	 UserName	string	真实姓名
    public String img;//   User	string	头像
    public String consumptionname;//会员等级
    public String identityname;//成长等级
    public String ljmoney;//累计钱包收益
    public String zhljmoney;//累计区块收益
    public String ljjjmoney;//分销累计收益
    public String taskqk;//任务情况
    public String xjnote;//上上礼节 0:不显示 1：显示
}
