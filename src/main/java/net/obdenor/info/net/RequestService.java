/*
 * Declares the app's HTTP API as a Retrofit service, in which every method maps one server path
 * under member, lottery, lotto, order or payment to a POST whose whole request body is a fastjson
 * JSONObject filled by the caller. Each method only builds a Call, and nothing goes over the
 * network until the caller executes or enqueues it. Responses are wrapped in BaseCallModel and
 * typed by the payload each endpoint returns, such as WithdrawDetailModel from getWithdrawList.
 * Endpoints declared with a raw BaseCallModel leave the payload untyped. Which keys each body must
 * hold is not fixed here and is left to whoever builds the JSONObject.
 */
package net.obdenor.info.net;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.obdenor.info.Lottery.model.LotteryOrderDetail;
import net.obdenor.info.Lottery.model.LotteryTicketInfo;
import net.obdenor.info.Lottery.model.LotteryTicketSchemeEntity;
import net.obdenor.info.Lottery.model.TrendChartData;
import net.obdenor.info.model.AccountDetailsModel;
import net.obdenor.info.model.ActiveListEntity;
import net.obdenor.info.model.AllPaymentWithRecharge;
import net.obdenor.info.model.ArticleDetailModel;
import net.obdenor.info.model.ArticlePageModel;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.ConfigQueryModel;
import net.obdenor.info.model.CouponModel;
import net.obdenor.info.model.DiscoveryHomePageEntity;
import net.obdenor.info.model.FootBallOrderEntity;
import net.obdenor.info.model.GoodsBannerEntity;
import net.obdenor.info.model.GoodsDetailEntity;
import net.obdenor.info.model.GoodsListEntity;
import net.obdenor.info.model.GoodsOrderDetailEntity;
import net.obdenor.info.model.HomeDiscoveryItem;
import net.obdenor.info.model.HomeModel;
import net.obdenor.info.model.LeagueDetailEntity;
import net.obdenor.info.model.LeagueGroupEntity;
import net.obdenor.info.model.LotteryItem;
import net.obdenor.info.model.ManagerCardModel;
import net.obdenor.info.model.MatchChooseDate;
import net.obdenor.info.model.MatchCollectEntity;
import net.obdenor.info.model.MatchIntroduceModel;
import net.obdenor.info.model.MatchItem;
import net.obdenor.info.model.MatchLineupModel;
import net.obdenor.info.model.MatchLiveModel;
import net.obdenor.info.model.MatchResultNewModel;
import net.obdenor.info.model.MessageModel;
import net.obdenor.info.model.OpenNavsBannerEntity;
import net.obdenor.info.model.OpenPrizeDetailEntity;
import net.obdenor.info.model.OpenPrizeEntity;
import net.obdenor.info.model.OpenPrizeMatchListEntity;
import net.obdenor.info.model.OrderIdEntity;
import net.obdenor.info.model.OrderInfoModel;
import net.obdenor.info.model.OrderRecordModel;
import net.obdenor.info.model.PayWayItem;
import net.obdenor.info.model.PaymentAppModel;
import net.obdenor.info.model.PaymentModel;
import net.obdenor.info.model.PclassEntity;
import net.obdenor.info.model.PlayFootballModel;
import net.obdenor.info.model.PrintTicketModel;
import net.obdenor.info.model.QueryUserNoticeModel;
import net.obdenor.info.model.QueryWithDrawShowModel;
import net.obdenor.info.model.RechargeReceiveBonus;
import net.obdenor.info.model.ServerListEntity;
import net.obdenor.info.model.ShopMainEntity;
import net.obdenor.info.model.StoreDetailEntity;
import net.obdenor.info.model.SzcPrizePageInfo;
import net.obdenor.info.model.TakeOrderPreCalculatePriceModel;
import net.obdenor.info.model.TeamDetailForDiscoveryEntity;
import net.obdenor.info.model.UpdateEntity;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.model.WithdrawDetailModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * When Retrofit's create builds a proxy for this interface, each relative path is resolved against
 * that Retrofit instance's base URL. No path here starts with a slash, so each one is appended to
 * the base URL's own path instead of replacing it. A JSONObject body can only be written, and a
 * BaseCallModel response only read, if that instance has a converter for them. A returned Call can
 * run only once, so a retry of the same request needs clone.
 */
public interface RequestService {

    /**
     * 查询足球筛选条件
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/filterConditions")
    Call<BaseCallModel<List<MatchItem>>> getFilterConditions(@Body JSONObject object);

    /**
     * 查询足球直播
     *
     * @param object
     * @return
     */
    @POST("lottery/match/live/info")
    Call<BaseCallModel<MatchLiveModel>> getMatchLiveInfo(@Body JSONObject object);

    /**
     * 足球阵容
     *
     * @param object
     * @return
     */
    @POST("lottery/match/lineup/info")
    Call<BaseCallModel<MatchLineupModel>> getMatchLineupInfo(@Body JSONObject object);

    /**
     * 查询足球筛选条件,由日期筛选赛事
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/getFilterConditionsSomeDay")
    Call<BaseCallModel<List<MatchItem>>> getFilterConditionsForDay(@Body JSONObject object);

    /**
     * 生成订单
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/createOrderBySimulate")
    Call<BaseCallModel<FootBallOrderEntity>> createFootballOrderBySimulate(@Body JSONObject object);

    /**
     * 获取比赛可选日期
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/giveMatchChooseDate")
    Call<BaseCallModel<List<MatchChooseDate>>> giveMatchChooseDate(@Body JSONObject object);

    /**
     * 获取投注信息
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/getBetInfo")
    Call<BaseCallModel<TakeOrderPreCalculatePriceModel>> getMatchBetInfo(@Body JSONObject object);

    /**
     * 统一下单
     *
     * @param object
     * @return
     */
    @POST("payment/payment/nUnifiedOrder")
    Call<BaseCallModel<PaymentAppModel>> createUnifiedOrder(@Body JSONObject object);

    /**
     * 赛果
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/queryMatchResult")
    Call<BaseCallModel<List<LotteryItem>>> queryMatchResult(@Body JSONObject object);

    /**
     * 赛果 （新）
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/queryMatchResultNew")
    Call<BaseCallModel<MatchResultNewModel>> queryMatchResultNew(@Body JSONObject object);

    /**
     * 球队信息汇总
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/matchTeamInfosSum")
    Call<BaseCallModel<MatchIntroduceModel>> queryMatchTeamInfosSum(@Body JSONObject object);
    /**
     * 球队信息
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/matchTeamInfos")
    Call<BaseCallModel<MatchIntroduceModel>> queryMatchTeamInfos(@Body JSONObject object);

    /**
     * 单文章详情
     *
     * @param object
     * @return
     */
    @POST("lottery/dl/article/detail")
    Call<BaseCallModel<ArticleDetailModel>> getArticleDetail(@Body JSONObject object);

    /**
     * 获取收藏列表
     *
     * @param object
     * @return
     */
    @POST("member/user/collect/list")
    Call<BaseCallModel<ArticlePageModel>> getCollectList(@Body JSONObject object);

    /**
     * 添加收藏
     *
     * @param object
     * @return
     */
    @POST("member/user/collect/add")
    Call<BaseCallModel> addCollect(@Body JSONObject object);

    /**
     * 删除收藏
     *
     * @param object
     * @return
     */
    @POST("member/user/collect/delete")
    Call<BaseCallModel> deleteCollect(@Body JSONObject object);

    /**
     * 获取相关新闻列表
     *
     * @param object
     * @return
     */
    @POST("lottery/dl/article/relatedArticles")
    Call<BaseCallModel<ArticlePageModel>> getRelatedArticles(@Body JSONObject object);

    /**
     * 获取App 开关状态
     *
     * @param object
     * @return
     */
    @POST("member/switch/config/query")
    Call<BaseCallModel<ConfigQueryModel>> getSwitchConfig(@Body JSONObject object);

    /**
     * 获取支付方式列表
     *
     * @param object
     * @return
     */
    @POST("payment/payment/allPayment")
    Call<BaseCallModel<List<PayWayItem>>> getAllPayment(@Body JSONObject object);

    /**
     * Posts to the payment query path with a raw BaseCallModel return type, so the response is
     * read with no payload type argument and callers get only the envelope without a typed result.
     * The body keys that choose which payment to query are set by the caller.
     */
    @POST("payment/payment/query")
    Call<BaseCallModel> queryPayment(@Body JSONObject object);

    /**
     * 意见反馈投诉建议接口
     *
     * @param object
     * @return
     */
    @POST("member/dl/complain/add")
    Call<BaseCallModel> addComplain(@Body JSONObject object);

    /**
     * 查询是否有未读消息接口
     *
     * @param object
     * @return
     */
    @POST("member/user/queryUserNotice")
    Call<BaseCallModel<QueryUserNoticeModel>> queryUserNotice(@Body JSONObject object);

    /**
     * 未读消息标记成已读 接口
     *
     * @param object
     * @return
     */
    @POST("member/user/updateUnReadNotice")
    Call<BaseCallModel> updateUnReadNotice(@Body JSONObject object);

    /**
     * 设置登录密码接口
     *
     * @param object
     * @return
     */
    @POST("member/user/setLoginPass")
    Call<BaseCallModel> setLoginPass(@Body JSONObject object);

    /**
     * 修改昵称
     *
     * @param object
     * @return
     */
    @POST("member/user/setNickName")
    Call<BaseCallModel> setNickName(@Body JSONObject object);

    /**
     * 所有支付方式和充值满送接口
     *
     * @param object
     * @return
     */
    @POST("payment/payment/allPaymentWithRecharge")
    Call<BaseCallModel<AllPaymentWithRecharge>> getAllPaymentWithRecharge(@Body JSONObject object);


    /**
     * 充值成功领取奖励接口
     *
     * @param object
     * @return
     */
    @POST("member/user/bonus/rechargeSucReiceiveBonus")
    Call<BaseCallModel<RechargeReceiveBonus>> rechargeSucReceiveBonus(@Body JSONObject object);

    /**
     * 注册接口
     *
     * @param object
     * @return
     */
    @POST("member/user/register")
    Call<BaseCallModel<UserInfoModel>> registerUser(@Body JSONObject object);

    /**
     * 商品订单详情
     *
     * @param object
     * @return
     */
    @POST("order/goods/orderDetail")
    Call<BaseCallModel<GoodsOrderDetailEntity>> getGoodsOrderDetail(@Body JSONObject object);

    /**
     * 更新商品订单
     *
     * @param object
     * @return
     */
    @POST("order/goods/orderUpdate")
    Call<BaseCallModel> updateGoodsOrder(@Body JSONObject object);

    /**
     * 获取服务列表
     *
     * @param object
     * @return
     */
    @POST("order/serv/servlist")
    Call<BaseCallModel<List<ServerListEntity>>> getServerList(@Body JSONObject object);

    /**
     * 取消赛事的收藏
     *
     * @param object
     * @return
     */
    @POST("member/user/matchCollect/cancle")
    Call<BaseCallModel<MatchCollectEntity>> cancelMatchCollect(@Body JSONObject object);

    /**
     * 收藏赛事
     *
     * @param object
     * @return
     */
    @POST("member/user/matchCollect/collectMatchId")
    Call<BaseCallModel<MatchCollectEntity>> collectMatch(@Body JSONObject object);

    /**
     * 更新app版本
     *
     * @param object
     * @return
     */
    @POST("member/user/app/updateApp")
    Call<BaseCallModel<UpdateEntity>> updateApp(@Body JSONObject object);

    /**
     * 获取彩票信息
     *
     * @param object
     * @return
     */
    @POST("lotto/lotto/getTicketInfo")
    Call<BaseCallModel<LotteryTicketInfo>> getLotteryTicketInfo(@Body JSONObject object);

    /**
     * 获取彩种的走势图
     *
     * @param object
     * @return
     */
    @POST("lotto/lotto/getChartData")
    Call<BaseCallModel<TrendChartData>> getLotteryChartData(@Body JSONObject object);

    /**
     * 彩票生成订单接口
     *
     * @param object
     * @return
     */
    @POST("lotto/lotto/createOrderBySimulate")
    Call<BaseCallModel<OrderIdEntity>> createLotteryOrderBySimulate(@Body JSONObject object);

    /**
     * 统一支付前调用
     *
     * @param object
     * @return
     */
    @POST("payment/payment/unifiedPayBefore")
    Call<BaseCallModel<PaymentModel>> unifiedPayBefore(@Body JSONObject object);


    /**
     * 彩票订单详情
     *
     * @param object
     * @return
     */
    @POST("order/order/getLottoOrderDetailSimulat")
    Call<BaseCallModel<LotteryOrderDetail>> getLottoOrderDetailSimulate(@Body JSONObject object);

    /**
     * 出票方案
     *
     * @param object
     * @return
     */
    @POST("order/order/getLottoTicketScheme")
    Call<BaseCallModel<LotteryTicketSchemeEntity>> getLottoTicketScheme(@Body JSONObject object);

    /**
     * 发现页首页
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/homePage")
    Call<BaseCallModel<DiscoveryHomePageEntity>> getDiscoveryHomePage(@Body JSONObject object);

    /**
     * 发现活动中心
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/activeCenter")
    Call<BaseCallModel<ActiveListEntity>> getActiveCenter(@Body JSONObject object);

    /**
     * 发现，新手课堂
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/noviceClassroom")
    Call<BaseCallModel<PclassEntity>> getNoviceClassroom(@Body JSONObject object);

    /**
     * 发现，开奖中心列表
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/openPrize")
    Call<BaseCallModel<List<OpenPrizeEntity>>> getOpenPrize(@Body JSONObject object);

    /**
     * 发现，开奖中心，详情列表
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/szcDetailList")
    Call<BaseCallModel<SzcPrizePageInfo>> getSzcDetailList(@Body JSONObject object);

    /**
     * 发现，按日期查询开奖结果
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/querySzcOpenPrizesByDate")
    Call<BaseCallModel<OpenPrizeDetailEntity>> querySzcOpenPrizesByDate(@Body JSONObject object);

    /**
     * 发现，按日期查询竞足赛果
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/queryJcOpenPrizesByDate")
    Call<BaseCallModel<OpenPrizeMatchListEntity>> queryJcOpenPrizesByDate(@Body JSONObject object);


    /**
     * 发现，按分组获取联赛首页
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/leagueHomePageByGroupId")
    Call<BaseCallModel<LeagueGroupEntity>> getLeagueHomePageByGroupId(@Body JSONObject object);

    /**
     * 发现，联赛详情
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/leagueDetailForDiscovery")
    Call<BaseCallModel<LeagueDetailEntity>> getLeagueDetailForDiscovery(@Body JSONObject object);

    /**
     * 发现，队伍详情
     *
     * @param object
     * @return
     */
    @POST("lottery/discoveryPage/teamDetailForDiscovery")
    Call<BaseCallModel<TeamDetailForDiscoveryEntity>> getTeamDetailForDiscovery(@Body JSONObject object);

    /**
     * 导航轮播图
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/nav/banner/openNavs")
    Call<BaseCallModel<OpenNavsBannerEntity>> getOpenNavsBanner(@Body JSONObject object);

    /**
     * 店铺列表
     *
     * @param object
     * @return
     */
    @POST("order/store/storelist")
    Call<BaseCallModel<ShopMainEntity>> getStoreList(@Body JSONObject object);

    /**
     * 店铺详情
     *
     * @param object
     * @return
     */
    @POST("order/store/storedetail")
    Call<BaseCallModel<StoreDetailEntity>> getStoreDetail(@Body JSONObject object);

    /**
     * 商品列表
     *
     * @param object
     * @return
     */
    @POST("order/goods/goodsList")
    Call<BaseCallModel<GoodsListEntity>> getGoodsList(@Body JSONObject object);

    /**
     * 商品轮播图
     *
     * @param object
     * @return
     */
    @POST("order/goods/bannerList")
    Call<BaseCallModel<GoodsBannerEntity>> getBannerList(@Body JSONObject object);

    /**
     * 商品详情
     *
     * @param object
     * @return
     */
    @POST("order/goods/goodsDetail")
    Call<BaseCallModel<GoodsDetailEntity>> getGoodsDetail(@Body JSONObject object);

    /**
     * 生成商品订单
     *
     * @param object
     * @return
     */
    @POST("order/goods/orderAdd")
    Call<BaseCallModel> addGoodsOrder(@Body JSONObject object);

    /**
     * 密码登录
     *
     * @param object
     * @return
     */
    @POST("member/login/loginByPass")
    Call<BaseCallModel<UserInfoModel>> loginByPass(@Body JSONObject object);

    /**
     * 短信登录
     *
     * @param object
     * @return
     */
    @POST("member/login/loginBySms")
    Call<BaseCallModel<UserInfoModel>> loginBySms(@Body JSONObject object);

    /**
     * 短信验证码获取
     *
     * @param object
     * @return
     */
    @POST("member/sms/sendSmsCode")
    Call<BaseCallModel> sendSmsCode(@Body JSONObject object);

    /**
     * 验证手机合法性
     *
     * @param object
     * @return
     */
    @POST("member/user/validateMobile")
    Call<BaseCallModel<String>> validateMobile(@Body JSONObject object);


    /**
     * 重设登录密码
     *
     * @param object
     * @return
     */
    @POST("member/user/updateLoginPass")
    Call<BaseCallModel<String>> updateLoginPass(@Body JSONObject object);

    /**
     * 实名认证
     *
     * @param object
     * @return
     */
    @POST("member/user/real/realNameAuth")
    Call<BaseCallModel<String>> realNameAuth(@Body JSONObject object);


    /**
     * 获取用户信息（不含密码）
     *
     * @param object
     * @return
     */
    @POST("member/user/userInfoExceptPass")
    Call<BaseCallModel<UserInfoModel>> getUserInfoExceptPass(@Body JSONObject object);

    /**
     * 添加银行卡
     *
     * @param object
     * @return
     */
    @POST("member/user/bank/addBankCard")
    Call<BaseCallModel> addBankCard(@Body JSONObject object);

    /**
     * 查询用户银行卡
     *
     * @param object
     * @return
     */
    @POST("member/user/bank/queryUserBankList")
    Call<BaseCallModel<List<ManagerCardModel>>> queryUserBankList(@Body JSONObject object);

    /**
     * 更改默认银行卡
     *
     * @param object
     * @return
     */
    @POST("member/user/bank/updateUserBankDefault")
    Call<BaseCallModel> updateUserBankDefault(@Body JSONObject object);

    /**
     * 提现查询
     *
     * @param object
     * @return
     */
    @POST("member/user/bank/queryWithDrawShow")
    Call<BaseCallModel<QueryWithDrawShowModel>> queryWithDrawShow(@Body JSONObject object);

    /**
     * 解绑银行卡
     *
     * @param object
     * @return
     */
    @POST("member/user/bank/deleteUserBank")
    Call<BaseCallModel<ManagerCardModel>> deleteUserBank(@Body JSONObject object);

    /**
     * 退出登录
     *
     * @param object
     * @return
     */
    @POST("member/login/logout")
    Call<BaseCallModel> logout(@Body JSONObject object);

    /***
     * 充值
     * @param object
     * @return
     */
    @POST("payment/payment/recharge")
    Call<BaseCallModel<PaymentAppModel>> recharge(@Body JSONObject object);

    /**
     * 提现
     *
     * @param object
     * @return
     */
    @POST("payment/cash/withdraw")
    Call<BaseCallModel> withdraw(@Body JSONObject object);

    /**
     * 按状态查询优惠券列表
     *
     * @param object
     * @return
     */
    @POST("member/user/bonus/queryBonusListByStatus")
    Call<BaseCallModel<CouponModel>> queryBonusListByStatus(@Body JSONObject object);

    /**
     * 获取订单列表
     *
     * @param object
     * @return
     */
    @POST("order/order/ngetOrderInfoListV2")
    Call<BaseCallModel<OrderRecordModel>> getOrderInfoListV2(@Body JSONObject object);

    /**
     * 获取订单详情
     *
     * @param object
     * @return
     */
    @POST("order/order/getOrderDetail")
    Call<BaseCallModel<OrderInfoModel>> getOrderDetail(@Body JSONObject object);

    /**
     * 获取订单出票方案
     *
     * @param object
     * @return
     */
    @POST("order/order/getTicketScheme")
    Call<BaseCallModel<PrintTicketModel>> getTicketScheme(@Body JSONObject object);

    /**
     * 获取消息列表
     *
     * @param object
     * @return
     */
    @POST("member/user/message/list")
    Call<BaseCallModel<MessageModel>> getMessageList(@Body JSONObject object);

    /**
     * 获取交易明细
     *
     * @param object
     * @return
     */
    @POST("member/user/account/getUserAccountListAndCountTotal")
    Call<BaseCallModel<AccountDetailsModel>> getUserAccountListAndCountTotal(@Body JSONObject object);

    /**
     * 获取提现明细
     *
     * @param object
     * @return
     */
    @POST("payment/payment/withdraw/list")
    Call<BaseCallModel<WithdrawDetailModel>> getWithdrawList(@Body JSONObject object);

    /**
     * 获取比赛列表
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/match/getMatchList")
    Call<BaseCallModel<PlayFootballModel>> getMatchList(@Body JSONObject object);

    /**
     * 获取首页大厅数据
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/hall/getAllLotteryInHallMixData")
    Call<BaseCallModel<HomeModel>> getAllLotteryInHallMixData(@Body JSONObject object);

    /**
     * 查询更多发现分类
     *
     * @param object
     * @return
     */
    @POST("lottery/lottery/hall/moreDiscoveryClass")
    Call<BaseCallModel<List<HomeDiscoveryItem>>> getMoreDiscoveryClass(@Body JSONObject object);

}
