package com.dalvatro.yujian.common.bean;

/**
 * money, identityid, consumptionid and other fields noted as decimal or date are still Strings
 * here, so callers must parse them.
 */
public class UserDetailInfoBean extends JsonBean {
    public String id;
    public String UserName;//	 UserName	string	用户名
    public String uUserName;//	U_UserName	string	真实姓名
    public String password;//   Pwd	string	用户密码
    public String phone;//   Phone	string	用户电话
    public String paypassword;//   payPassword	string	支付密码
    public String adddate;//   AddDate	Date	添加日期
    public String openid;//   openid	string	微信
    public String img;//   User	string	头像
    public String avatar;
    public String money;//   money	Decimal	钱包余额
    public String realname;//   realname	string	真实姓名
    public String identityid;//    identityId	Decimal	逼单级别:1.VIP    2.创业者   3.合伙人   4.投资人
    public String identityname;//  identityname	string	逼单级别名称:1.VIP    2.创业者   3.合伙人   4.投资人
    public String consumptionid;// consumptionid	decimal	消费型号：10000：￥10000V    20000：￥20000V     99999：￥99999V
    public String consumptionname;//会员等级
    public String consumptionmoney;//会员累计消费金额
    public String Gradeid;//	 Gradeid	string	会员消费等级
    public String Gradename;//	 Gradename	string	会员消费等级名字
    public String yumoney;//	 yumoney	decimal	会员累计充值金额
    public String jifen;//	 jifen	decimal	会员积分

    public String zhljmoney;//	 zhljmoney	decimal	会员累计区块钱包
    public String ljmoney;//	 ljmoney	decimal	会员累计个人钱包
    public String nextID;//	 nextID	string	下一个等级
    public String Expenditure;//	 Expenditure	string	升级需要的消费
    public String Province;//	 Province	string	省
    public String city;//	 city	string	市
    public String County;//	 County	string	县
    public String OrderNumber;//	 OrderNumber	string	足迹
    public String codeimg;//	 codeimg	string	二维码
    public String indeepth;//	 indeepth	string	这个字段不需要
    /**
     * Compare against the strings conforme and notconforme, not a boolean.
     */
    public String card;//	 card	string	是否领取礼品卡 未领取：conforme非未领取：notconforme
    /**
     * Inverted sense: "0" means verified and "1" means not.
     */
    public String state;//	 state	string	是否实名	已实名：0	未实名：1	
    /**
     * Holds either a date string or the literal "false", so check for "false" before parsing as a
     * date.
     */
    public String bddatetime;//	 bddatetime	string	认证过期时间 返回时间正常显示 未认证返回false
    public String code;//	 code	string	邀请码
    public String tuijiannumber;//	 tuijiannumber	string	推荐用户
    public String tjperson;//	 tjperson	string	直推人数
    public String totalnetperson;//	 totalnetperson	string	总网络人数
    public String frozen;//	 frozen	string	是否冻结账户	冻结：1	
    public String dfk;//	 dfk	string	待付款数量
    public String dsh;//	 dsh	string	待审核数量
    public String dfh;//	 dfh	string	待发货数量
    public String thh;//	 thh	string	退货数量
    public String dpj;//	 dpj	string	待评价数量
    public String uphone;//	 uphone	string	用户
}
