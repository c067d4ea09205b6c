/*
 * Holds the app's server endpoint addresses as static final strings, each joining SERVER_URL with
 * a relative path such as "car/app_lists". They are all computed once, in declaration order, when
 * the class is first initialized, so nfm.server.url is read only then; setting it later leaves
 * every field pointing at the earlier server. SERVER_URL must stay declared above the other
 * fields, since each initializer reads it by simple name and Java rejects that forward reference.
 * Because SERVER_URL comes from a runtime call, none of these strings is a compile-time constant,
 * so callers read the live fields rather than copies inlined when they were compiled.
 */
package com.z2760165268.nfm.util;

/**
 * 接口常量
 */

public class UrlConstant {

    /**
     * Every endpoint below is built as SERVER_URL plus a relative path with no separator, so this
     * value must keep its trailing slash. For example, "user/get_login_code" becomes
     * ".../echarge/index/user/get_login_code", but without the slash it would run into "index".
     * The system property nfm.server.url points the app at another server (with the same path),
     * e.g. the replacement server on 127.0.0.1.
     */
    public static final String SERVER_URL = System.getProperty("nfm.server.url", "https://api.charging.example/echarge/index/");

    /**
     * 获取登录验证码
     */
    public static final String get_login_code = SERVER_URL + "user/get_login_code";

    /**
     * 登录
     */
    public static final String login_submit = SERVER_URL + "user/app_login_submit";


    /**
     * 修改用户信息
     */
    public static final String user_app_edit = SERVER_URL + "user/app_edit";


    /**
     * 我是否拥有车辆,查询用户详情
     */
    public static final String has_car = SERVER_URL + "user/app_i_have_car";






////////////车


    /**
     * 查询当前用户的车辆列表
     */
    public static final String car_list = SERVER_URL + "car/app_lists";


    /**
     * 查询当天最大时间
     */
    public static final String check_max = SERVER_URL + "car/app_check_max";


    /**
     * 新增车辆
     */
    public static final String car_app_add = SERVER_URL + "car/app_add";


    /**
     * 车辆详情
     */
    public static final String car_app_detail = SERVER_URL + "car/app_detail";


    /**
     * 查询车牌当前状态和所在车场名称等等
     */
    public static final String car_app_check_exists = SERVER_URL + "car/app_check_exists2";



    /**
     * 解绑车辆
     */
    public static final String car_unbind = SERVER_URL + "car/unbind";

    /**
     * 发起授权
     */
    public static final String app_applygrant = SERVER_URL + "car/app_applygrant";


    /**
     * 授权申请列表
     */
    public static final String app_applylist = SERVER_URL + "car/app_applylist";


    /**
     * 授权记录
     */
    public static final String app_grant = SERVER_URL + "car/app_grant";


    /**
     * 授权详情
     */
    public static final String app_grantdetail = SERVER_URL + "car/app_grantdetail";


    /**
     * 授权的车牌搜索
     */
    public static final String app_car_select = SERVER_URL + "H5/app_car_select";


    /**
     * 申请授权处理
     */
    public static final String app_ignore = SERVER_URL + "car/app_ignore";






/////////////////////订单{出场}


    /**
     * 检测 开始充电
     */
    public static final String app_check_start_charge = SERVER_URL + "charge/app_check_start_charge";



    /**
     * 开始充电
     */
    public static final String app_charge = SERVER_URL + "charge/app_charge";

    /**
     * 延长充电
     */
    public static final String app_yanchang = SERVER_URL + "charge/app_yanchang";


    /**
     * 结束充电
     */
    public static final String app_end_charge = SERVER_URL + "charge/app_end_charge";


    /**
     * 检测充电是否结束
     */
    public static final String app_checkcharge_status = SERVER_URL + "charge/app_check_end";


    /**
     * 设备是否有人先充电
     */
    public static final String app_is_end = SERVER_URL + "charge/app_is_end";





    /**
     * 推广人详情
     */
    public static final String user_report_app_types = SERVER_URL + "user_report/app_types";

    /**
     * 推广后奖励类型列表
     */
    public static final String user_report_app_add = SERVER_URL + "user_report/app_add";


    /**
     * 阿里支付：车位费
     */
    public static final String pay_zhifubao = SERVER_URL + "Alipay/alipay_app";


    /**
     * 阿里支付：节假日费用
     */
    public static final String batch_pay_zhifubao = SERVER_URL + "Alipay/alipay_app_all";


    /**
     * 微信支付：车位费
     */
    public static final String pay_weixin = SERVER_URL + "Weixinsign/wx_pay";


    /**
     * 微信支付：节假日费用
     */
    public static final String batch_pay_weixin = SERVER_URL + "Weixinsign/wx_pay_all";


    /**
     * 支付结果通知
     */
    public static final String pay_notify_order = SERVER_URL + "pay/notify_order";


    /**
     * 批量支付结果通知
     */
    public static final String batch_pay_notify_order = SERVER_URL + "pay/notify_order_all";


    /**
     * 取款码之前用过的
     */
    public static final String app_search_history = SERVER_URL + "user/app_search_history";


    /**
     * 添加取车码搜索历史
     */
    public static final String app_search_history_add = SERVER_URL + "user/app_search_history_add";


    /**
     * 删除搜索历史
     */
    public static final String app_search_history_del = SERVER_URL + "user/app_search_history_del";


    /**
     * 查询已领取优惠券列表
     */
    public static final String coupon_lists = SERVER_URL + "coupon/app_lists";


    /**
     * 查询可用优惠券列表
     */
    public static final String coupon_can_list = SERVER_URL + "coupon/app_can_use_list";


    /**
     * 我的可领取优惠券
     */
    public static final String lingqu_coupon = SERVER_URL + "coupon/app_receive";


    /**
     * 发票列表
     */
    public static final String app_piaolist = SERVER_URL + "user/app_piaolist";


    /**
     * 新增发票信息
     */
    public static final String app_piaolistadd = SERVER_URL + "user/app_piaolistadd";


    /**
     * 开发票
     */
    public static final String app_api_set_piaoinfo = SERVER_URL + "user/app_api_set_piaoinfo";
    /**
     * Second name for the invoice-setting endpoint, built from the same path as
     * app_api_set_piaoinfo, so both fields hold equal strings; with the default server both are
     * ".../echarge/index/user/app_api_set_piaoinfo". Each field evaluates its own concatenation,
     * so editing the path in one leaves the other unchanged. Keep them in step if code using
     * either name must reach the same endpoint.
     */
    public static final String user_app_api_set_piaoinfo = SERVER_URL + "user/app_api_set_piaoinfo";


    /**
     * 发票邮寄地址
     */
    public static final String app_addrlist = SERVER_URL + "index/app_addrlist";


    /**
     * 钱包详情一般是用户查询余额的
     */
    public static final String user_app_api_detail = SERVER_URL + "user/app_api_detail";


    /**
     * 删除发票信息
     */
    public static final String app_piaolistdel = SERVER_URL + "user/app_piaolistdel";


    /**
     * 修改发票信息
     */
    public static final String app_piaolistedit = SERVER_URL + "user/app_piaolistedit";
    /**
     * 发票详情
     */
    public static final String app_piao_detail = SERVER_URL + "user/app_piao_detail";




    /**
     * 用户可开发票历史<账单补开用>
     */
    public static final String user_app_piao_history = SERVER_URL + "user/app_piao_history";


    /**
     * 获取积分
     */
    public static final String user_app_user_integral = SERVER_URL + "user/app_user_integral";

    /**
     * 优惠券领取列表
     */
    public static final String app_receive_list = SERVER_URL + "coupon/app_receive_list";




    /**
     * 查询附近车场
     */
    public static final String app_search = SERVER_URL + "park/app_search";



    /**
     * 推荐车场展示
     */
    public static final String park_app_recommend = SERVER_URL + "park/app_recommend";


    /**
     * 首页车场信息
     */
    public static final String park_app_datas = SERVER_URL + "park/app_datas";


    /**
     * 车场详情
     */
    public static final String park_app_detail = SERVER_URL + "park/app_detail";


    /**
     * 查询可用订单
     */
    public static final String order_app_lists = SERVER_URL + "order/app_lists";


    /**
     * Points at "user/app_user_integral2", a different path from the integral endpoint
     * user_app_user_integral ("user/app_user_integral"), so the two are separate requests even
     * though their names are close. With the default server it resolves to
     * ".../echarge/index/user/app_user_integral2". Like every field here, it gets SERVER_URL
     * prefixed with no extra separator, which is why the path starts directly with "user/".
     */
    public static final String app_user_integral2 = SERVER_URL + "user/app_user_integral2";


    /**
     *订单详情
     */
    public static final String order_app_detail = SERVER_URL + "order/app_detail";


    /**
     *车主站内信列表
     */
    public static final String usermessage_app_lists = SERVER_URL + "usermessage/app_lists";


    /**
     * 查询未读取消息
     */
    public static final String app_read_count = SERVER_URL + "usermessage/app_read_count";


    /**
     * 广告
     */
    public static final String app_lists = SERVER_URL + "adbanner/app_lists";



    /**
     * 呼叫客户工号:1服务，2电话等
     */
    public static final String app_hujiao = SERVER_URL + "api/hujiao";



    /**
     * 电话绑定
     */
    public static final String app_third_login = SERVER_URL + "user/app_third_login";


    /**
     * 标记已读信息
     */
    public static final String app_isread = SERVER_URL + "usermessage/app_isread";


    /**
     * 处理结果（已解决、忽略{"0": "已解决", "1": "已处理"}）
     */
    public static final String appeal_app_add = SERVER_URL + "appeal/app_add";


    /**
     * 电话绑定.申诉类型
     */
    public static final String appeal_app_types = SERVER_URL + "appeal/app_types";


    /**
     * 意见反馈
     */
    public static final String app_feedback = SERVER_URL + "appeal/app_feedback";


    /**
     * 常见问题列表
     */
    public static final String commonproblem_app_lists = SERVER_URL + "commonproblem/app_lists";

    /**
     * 常见问题类型
     */
    public static final String commonproblem_types = SERVER_URL + "commonproblem/app_commonproblem_type";

    /**
     * 相关问题列表
     */
    public static final String app_relevant_lists = SERVER_URL + "commonproblem/app_relevant_lists";


    /**
     * 根据类型获取常见问题
     */
    public static final String commonproblem_app_type_lists = SERVER_URL + "commonproblem/app_type_lists";


    /**
     * 删除分享消息
     */
    public static final String app_del_msg = SERVER_URL + "usermessage/app_del";


    /**
     * 开票
     */
    public static final String user_kaipiao = SERVER_URL + "user/kaipiao";
    /**
     * Same path as user_kaipiao just above: both join SERVER_URL with "user/kaipiao", so they are
     * equal under equals() and either name reaches the same endpoint. Each is built by its own
     * runtime concatenation, so they are not guaranteed to be the same String object. Code
     * comparing them should use equals(), not ==.
     */
    public static final String kaipiao = SERVER_URL + "user/kaipiao";

    /**
     * 测试: 通知后台开始充电成功
     */
    public static final String test_start_charge_success = SERVER_URL + "api/test_start_charge_success";

    /**
     * 测试: 通知后台结束充电成功
     */
    public static final String test_end_charge_success = SERVER_URL + "api/test_end_charge_success";
}
