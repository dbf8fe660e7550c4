package com.dalvatro.yujian.common.bean;

/**
 * Amounts and datetime stay strings; nothing here parses them.
 */
public class ExpertBean {
    public String scsqmoney;//市场拓展总奖励
    public String scsqzgmoney;//市场拓展资格钱包
    public String sqzgmoney;//市场拓展资格钱包
    public String xssqmoney;//市场销售总奖励
    public String datetime;//拓展奖励发放时间
}
