/*
 * Declares the HTTP endpoints of the game app's backend as a Retrofit service interface, covering
 * home data, games, coupons, recharge, points, account trading, posts and user profile calls.
 * Retrofit builds the implementation at runtime, and each method becomes one request to the server
 * path in its annotation. Every argument is sent as a query-string parameter, including on POST,
 * so none of these requests carries a body. Each method returns an RxJava Observable, which sends
 * its request once it is subscribed and emits the parsed response. Most calls also take the uuid
 * string, and the interface itself keeps no state and enforces no order between calls.
 */
package com.rallabex.wmenggame.http.api;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.AvatarItemBean;
import com.rallabex.wmenggame.data.CheckConditionBean;
import com.rallabex.wmenggame.data.CustomerServiceResBody;
import com.rallabex.wmenggame.data.PostDetailBean;
import com.rallabex.wmenggame.data.PostItemBean;
import com.rallabex.wmenggame.data.PostMsgItemBean;
import com.rallabex.wmenggame.data.ProfitBean;
import com.rallabex.wmenggame.data.RechargePercentBean;
import com.rallabex.wmenggame.data.TabGroupBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.data.response.WanAliRechargeResponse;
import com.rallabex.wmenggame.data.response.WanAppParamResponse;
import com.rallabex.wmenggame.data.response.WanApplyBalanceResponse;
import com.rallabex.wmenggame.data.response.WanBalanceLogListResponse;
import com.rallabex.wmenggame.data.response.WanBuyAccountResponse;
import com.rallabex.wmenggame.data.response.WanCalculateMoneyResponse;
import com.rallabex.wmenggame.data.response.WanCheckApplyResponse;
import com.rallabex.wmenggame.data.response.WanCheckGameAccResponse;
import com.rallabex.wmenggame.data.response.WanCheckPicCodeResponse;
import com.rallabex.wmenggame.data.response.WanCommonPayResponse;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.data.response.WanDealAccountDetailResponse;
import com.rallabex.wmenggame.data.response.WanDealAccountListResponse;
import com.rallabex.wmenggame.data.response.WanDealRecordListResponse;
import com.rallabex.wmenggame.data.response.WanDrawRecordListResponse;
import com.rallabex.wmenggame.data.response.WanDrawScoreResponse;
import com.rallabex.wmenggame.data.response.WanExchangeCouponResponse;
import com.rallabex.wmenggame.data.response.WanFeedBackResponse;
import com.rallabex.wmenggame.data.response.WanGameClassListResponse;
import com.rallabex.wmenggame.data.response.WanGameClassTypeResponse;
import com.rallabex.wmenggame.data.response.WanGameDetailResponse;
import com.rallabex.wmenggame.data.response.WanGameDiscountResponse;
import com.rallabex.wmenggame.data.response.WanGetAllUserCouponResponse;
import com.rallabex.wmenggame.data.response.WanGetCouponListResponse;
import com.rallabex.wmenggame.data.response.WanGetCouponSignInfoResponse;
import com.rallabex.wmenggame.data.response.WanGetExchangeCentListResponse;
import com.rallabex.wmenggame.data.response.WanGetExchangeCentTipResponse;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.data.response.WanGetHistoryListResponse;
import com.rallabex.wmenggame.data.response.WanGetInviteInfoResponse;
import com.rallabex.wmenggame.data.response.WanGetMonthCardInfoResponse;
import com.rallabex.wmenggame.data.response.WanGetMonthCardResponse;
import com.rallabex.wmenggame.data.response.WanGetMyInviteCouponResponse;
import com.rallabex.wmenggame.data.response.WanGetMyInviteUserResponse;
import com.rallabex.wmenggame.data.response.WanGetNewsListResponse;
import com.rallabex.wmenggame.data.response.WanGetSmsCodeResponse;
import com.rallabex.wmenggame.data.response.WanGetUserCentResponse;
import com.rallabex.wmenggame.data.response.WanHistoryAccountResponse;
import com.rallabex.wmenggame.data.response.WanHomeDataResponse;
import com.rallabex.wmenggame.data.response.WanHotSearchResponse;
import com.rallabex.wmenggame.data.response.WanLoginNextResponse;
import com.rallabex.wmenggame.data.response.WanLoginResponse;
import com.rallabex.wmenggame.data.response.WanMessageListResponse;
import com.rallabex.wmenggame.data.response.WanMsgReadAllResponse;
import com.rallabex.wmenggame.data.response.WanMyAccountListResponse;
import com.rallabex.wmenggame.data.response.WanNewNoticeCountResponse;
import com.rallabex.wmenggame.data.response.WanOneRechargeStatusResponse;
import com.rallabex.wmenggame.data.response.WanQuestionsResponse;
import com.rallabex.wmenggame.data.response.WanQuickRechargeResponse;
import com.rallabex.wmenggame.data.response.WanRechargeListResponse;
import com.rallabex.wmenggame.data.response.WanRechargeStatusResponse;
import com.rallabex.wmenggame.data.response.WanSameGameListResponse;
import com.rallabex.wmenggame.data.response.WanSignInResponse;
import com.rallabex.wmenggame.data.response.WanSpecialVipResponse;
import com.rallabex.wmenggame.data.response.WanStrategyResponse;
import com.rallabex.wmenggame.data.response.WanSystemMsgResponse;
import com.rallabex.wmenggame.data.response.WanUserHobbyResponse;
import com.rallabex.wmenggame.data.response.WanUserInfoResponse;
import com.rallabex.wmenggame.data.response.WanWxRechargeResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Because every path begins with a slash, Retrofit resolves it against the root of the base URL's
 * host and drops any path the base URL has. Some paths are shared by more than one method, which
 * differ only in the response class they parse into: getGameList.htm, doGameRecharge.htm,
 * doBalanceRecharge.htm and saveOrUpdate.htm. A null Integer, Long or String argument leaves that
 * query parameter out of the request. The List argument of doPost and the array argument of
 * getBestGameId each produce one repeated parameter per element. Returning Observable needs an
 * RxJava2 call adapter registered on the Retrofit builder.
 */
public interface ObjectApi {

    /**
     * 获取sdk首页模块和banner
     **/
    @POST("/modules/web/game/appIndexInfo2V05.htm")
    Observable<WanHomeDataResponse> doGetHomeDataNew(@Query("uuid") String uuid, @Query("deviceNo") String deviceNo);

    /**
     * 获取banner
     **/
    @POST("/modules/web/game/appIndexInfo4Banner.htm")
    Observable<WanHomeDataResponse> doGetHomeBanner(@Query("uuid") String uuid,
                                                    @Query("appType") String appType,
                                                    @Query("deviceNo") String deviceNo);

    /**
     * 获取游戏列表信息
     **/
    @POST("/modules/web/game/appIndexInfo4GameList.htm")
    Observable<WanHomeDataResponse> doGetHomeDataV2(@Query("uuid") String uuid,
                                                    @Query("deviceNo") String deviceNo);

    /**
     * 修改用户信息
     **/
    @POST("/modules/user/user/editNickName.htm")
    Observable<WanCommonResponse> doEditUserInfo(@Query("imgUrl") String imgUrl,
                                                 @Query("nickName") String nickName,
                                                 @Query("backgroundImg") String cardBackground,
                                                 @Query("pendantImg") String cardFooter,
                                                 @Query("bottonMenuId") int id,
                                                 @Query("uuid") String uuid);

    /**
     * 上传deviceNo
     **/
    @GET("/modules/user/user/sendDeviceNo.htm")
    Observable<WanCommonResponse> doSendDeviceNo(@Query("uuid") String uuid,
                                                 @Query("deviceNo") String deviceNo,
                                                 @Query("imei_0") String imei_0,
                                                 @Query("ip") String ip);

    /**
     * 查询本地是否存在有效的uuid
     **/
    @POST("/modules/user/user/next.htm")
    Observable<WanLoginNextResponse> doNextStep(@Query("phone") String phone,
                                                @Query("deviceNo") String deviceNo,
                                                @Query("appType") String appType);

    /**
     * 登录接口
     **/
    @POST("/modules/user/user/login.htm")
    Observable<WanLoginResponse> doLogin(@Query("phone") String phone,
                                         @Query("picCode") String picCode,
                                         @Query("smsCode") String smsCode,
                                         @Query("channel") String channel,
                                         @Query("deviceNo") String deviceNo,
                                         @Query("ip") String ip,
                                         @Query("token") String token,
                                         @Query("imei_0") String imei_0,
                                         @Query("imei_1") String imei_1,
                                         @Query("OAID") String oaid);

    /**
     * 获取验证码
     **/
    @POST("/modules/user/sms/send.htm")
    Observable<WanGetSmsCodeResponse> doGetSmsCode(@Query("phone") String phone,
                                                   @Query("picCode") String picCode,
                                                   @Query("status") String status,
                                                   @Query("channel") String channel,
                                                   @Query("token") String token,
                                                   @Query("deviceNo") String deviceNo);

    /**
     * 校验图像验证码
     **/
    @POST("/modules/user/user/checkPicCode.htm")
    Observable<WanCheckPicCodeResponse> doCheckPicCode(@Query("deviceNo") String deviceNo,
                                                       @Query("appType") String appType);

    /**
     * 获取游戏信息列表
     **/
    @POST("/modules/web/game/getGameList.htm")
    Observable<WanGetGameListResponse> doGetGameList(@Query("currentPage") int currentPage,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("searchParams") String searchParams,
                                                     @Query("uuid") String uuid);

    /**
     * 获取TOP10游戏列表
     **/
    @POST("/modules/operate/userOperateRecord/fetTop10GameList.htm")
    Observable<WanGetGameListResponse> doGetTOP10GameList(@Query("operateType") String operateType,
                                                     @Query("appType") String appType,
                                                     @Query("uuid") String uuid);

    /**
     * 获取最新游戏
     * */
    @POST("/modules/operate/userOperateRecord/fetGameList.htm")
    Observable<WanGetGameListResponse> doGetSuperGameList(@Query("operateType") String operateType,
                                                          @Query("searchParams") String searchParams,
                                                          @Query("uuid") String uuid);

    /**
     * 获取同名游戏列表
     **/
    @GET("/modules/web/game/getGameByName.htm")
    Observable<WanSameGameListResponse> doGetSameGameList(@Query("gameName") String gameName,
                                                          @Query("gameId") String gameId,
                                                          @Query("uuid") String uuid);

    /**
     * 获取游戏详情信息
     **/
    @POST("/modules/web/game/gameDetail.htm")
    Observable<WanGameDetailResponse> getGameDetail(@Query("gameId") long gameId, @Query("uuid") String uuid);

    /**
     * 获取开服信息
     **/
    @GET("/modules/web/game/gameDetailAdd.htm")
    Observable<WanGameDetailResponse> getGameVipOpenServer(@Query("gameId") long gameId, @Query("uuid") String uuid);

    /**
     * 获取历史游戏信息列表
     **/
    @POST("/modules/web/game/getGameList.htm")
    Observable<WanGetHistoryListResponse> doGetHistoryGameList(@Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("searchParams") String searchParams,
                                                               @Query("uuid") String uuid);

    /**
     * 游戏收藏
     **/
    @GET("/modules/collect/gameCollect/saveOrUpdate.htm")
    Observable<WanCommonResponse> doGameCollect(@Query("uuid") String uuid, @Query("gameId") String gameId);

    /**
     * 取消游戏收藏
     **/
    @GET("/modules/collect/gameCollect/delete.htm")
    Observable<WanCommonResponse> doGameCancelCollect(@Query("uuid") String uuid, @Query("gameId") String gameId);

    /**
     * 获取游戏收藏列表
     **/
    @GET("/modules/web/game/getGameCollectList.htm")
    Observable<WanGetGameListResponse> doGetCollectGameList(@Query("currentPage") int currentPage,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("uuid") String uuid);

    /**
     * 获取用户有效红包列表
     **/
    @GET("/modules/coupon/userCoupon/getUserCouponList.htm")
    Observable<WanGetCouponListResponse> doGetCouponList(@Query("uuid") String uuid,
                                                         @Query("status") String status,
                                                         @Query("currentPage") int currentPage,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("searchParams") String searchParams);

    /**
     * 获取可用优惠券列表
     **/
    @GET("/modules/coupon/userCoupon/useCouponList.htm")
    Observable<WanGetCouponListResponse> doGetCanUseCouponList(@Query("uuid") String uuid,
                                                               @Query("amount") String amount,
                                                               @Query("gameId") String gameId,
                                                               @Query("gameAccountNo") String gameAccountNo);

    /**
     * 获取用户天天领红包抽奖结果
     **/
    @GET("/modules/sign/userSign/innerSignIn.htm")
    Observable<WanGetCouponSignInfoResponse> doGetCouponSignInfo(@Query("uuid") String uuid);

    /**
     * 获取用户充值历史账号
     **/
    @POST("/modules/RechargeAction/rechargeAmountList.htm")
    Observable<WanHistoryAccountResponse> doGetUserHistoryAccount(@Query("uuid") String uuid, @Query("gameId") String gameId);

    /**
     * 快速充值 - 获取充值账号
     **/
    @GET("/modules/RechargeAction/getQuickRechargeList.htm")
    Observable<WanQuickRechargeResponse> doGetQuickRechargeList(@Query("uuid") String uuid);

    /**
     * 检查账号是否注册
     **/
    @GET("/modules/RechargeAction/isLeyouRegister.htm")
    Observable<WanCheckGameAccResponse> doCheckGameAcc(@Query("gameAcc") String gameAcc, @Query("gameId") String gameId);

    /**
     * 试算优惠金额
     **/
    @GET("/modules/RechargeAction/getDiscountMoney.htm")
    Observable<WanCalculateMoneyResponse> doCalculateMoney(@Query("amount") String amount,
                                                           @Query("gameId") String gameId,
                                                           @Query("uuid") String uuid,
                                                           @Query("gameAcc") String gameAcc,
                                                           @Query("userCouponId") String userCouponId);

    /**
     * 申请V特权接口
     **/
    @POST("/modules/web/game/applyVipDiscount.htm")
    Observable<WanCommonResponse> doApplyDiscount(@Query("uuid") String uuid,
                                                  @Query("gameId") int gameId,
                                                  @Query("isDownloadApply") String downloadApply);

    /**
     * 检查是否可申请VIP特权
     **/
    @POST("/modules/web/game/checkCanApplyDiscount.htm")
    Observable<WanCheckApplyResponse> doCheckApplyDiscount(@Query("uuid") String uuid, @Query("gameId") int gameId);

    /**
     * 记录用户操作
     **/
    @POST("/modules/operate/userOperateRecord/saveOrUpdate.htm")
    Observable<WanCommonResponse> doReportClick(@Query("operateType") String operateType,
                                                @Query("uuid") String uuid,
                                                @Query("typeName") String typeName);

    /**
     * 记录用户操作
     **/
    @POST("/modules/operate/userOperateRecord/saveOrUpdate.htm")
    Observable<WanCommonResponse> doReportDownloadRecharge(@Query("operateType") String operateType,
                                                           @Query("uuid") String uuid,
                                                           @Query("gameId") String gameId);


    /**
     * 下载异常上报
     **/
    @POST("/modules/dlexception/gameDownloadException/sendException.htm")
    Observable<WanCommonResponse> doReportDownloadError(@Query("uuid") String uuid,
                                                        @Query("gameId") String gameId);

    /**
     * 创建支付宝充值订单
     **/
    @GET("/modules/RechargeAction/doGameRecharge.htm")
    Observable<WanAliRechargeResponse> doAliRecharge(@Query("amount") String amount,
                                                     @Query("gameAcc") String gameAcc,
                                                     @Query("gameId") String gameId,
                                                     @Query("rechargeGameId") String rechargeGameId,
                                                     @Query("payWay") String payWay,
                                                     @Query("uuid") String uuid,
                                                     @Query("userCouponId") Long userCouponId);

    /**
     * 创建微信充值订单
     **/
    @GET("/modules/RechargeAction/doGameRecharge.htm")
    Observable<WanWxRechargeResponse> doWxRecharge(@Query("amount") String amount,
                                                   @Query("gameAcc") String gameAcc,
                                                   @Query("gameId") String gameId,
                                                   @Query("rechargeGameId") String rechargeGameId,
                                                   @Query("payWay") String payWay,
                                                   @Query("uuid") String uuid,
                                                   @Query("userCouponId") Long userCouponId);

    /**
     * 查询充值状态
     **/
    @GET("/modules/RechargeAction/getRechargeStatus.htm")
    Observable<WanRechargeStatusResponse> doGetRechargeStatus(@Query("orderNo") String orderNo, @Query("rechargeType") String rechargeType);

    /**
     * 查询用户充值状态
     **/
    @POST("/modules/RechargeAction/fetchaRechargeStatus.htm")
    Observable<WanOneRechargeStatusResponse> getOneRechargeStatus(@Query("rechargeId") String rechargeId);

    /**
     * 获取用户账户余额变动明细
     **/
    @GET("/modules/user/user/getAccountLogList.htm")
    Observable<WanBalanceLogListResponse> doGetBalanceLogList(@Query("currentPage") int currentPage,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("searchParams") String searchParams,
                                                              @Query("uuid") String uuid);

    /**
     * 申请提现
     **/
    @GET("/modules/balrecharge/balRecharge/applyBalanceRecharge.htm")
    Observable<WanApplyBalanceResponse> doApplyBalance(@Query("payWay") String payWay,
                                                       @Query("uuid") String uuid, @Query("amount") String amount);

    /**
     * 查询消息列表
     **/
    @GET("/modules/message/getMessageList.htm")
    Observable<WanMessageListResponse> doGetMsgList(@Query("uuid") String uuid,
                                                    @Query("currentPage") int currentPage,
                                                    @Query("pageSize") int pageSize);

    /**
     * 一键全部已读
     **/
    @GET("/modules/message/setReadAll.htm")
    Observable<WanMsgReadAllResponse> doReadAll(@Query("uuid") String uuid);

    /**
     * 一键签到（每日签到）
     **/
    @POST("/modules/sign/userSign/userSignIn.htm")
    Observable<WanSignInResponse> doSignIn(@Query("uuid") String uuid);

    /**
     * 抽奖接口
     **/
    @POST("/modules/drawscore/drawScoreRecord/drawScore.htm")
    Observable<WanDrawScoreResponse> drawScore(@Query("uuid") String uuid, @Query("drawScoreId") String drawScoreId);

    /**
     * 获取抽奖记录列表
     **/
    @POST("/modules/drawscore/drawScoreRecord/getDrawScoreRecordList.htm")
    Observable<WanDrawRecordListResponse> getDrawScoreRecordList(@Query("currentPage") int currentPage,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("searchParams") String searchParams);

    /**
     * 配置参数接口
     **/
    @POST("/modules/appparam/appParam/getAppParamList.htm")
    Observable<WanAppParamResponse> fetchAppParam(@Query("currentPage") int currentPage,
                                                  @Query("pageSize") int pageSize);

    /**
     * 获得用户积分
     **/
    @GET("/modules/score/score/getScoreInfo.htm")
    Observable<WanGetUserCentResponse> doGetUserCent(@Query("uuid") String uuid);

    /**
     * 查看用户积分日志列表
     **/
    @GET("/modules/score/score/fetchScoreLogList.htm")
    Observable<WanGetExchangeCentListResponse> doGetScoreLogList(@Query("currentPage") int currentPage,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("uuid") String uuid,
                                                                 @Query("appType") String appType);

    /**
     * 获得积分兑换提示信息
     **/
    @GET("/modules/score/score/getExchangeInfo.htm")
    Observable<WanGetExchangeCentTipResponse> doGetExchangeCentTip(@Query("uuid") String uuid, @Query("money") String money);

    /**
     * 获得用户兑换积分日志列表
     **/
    @GET("/modules/score/score/fetchExchangeList.htm")
    Observable<WanGetExchangeCentListResponse> doGetExchangeList(@Query("currentPage") int currentPage,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("uuid") String uuid);

    /**
     * 兑换积分
     **/
    @GET("/modules/score/score/scoreExchange.htm")
    Observable<WanCommonResponse> doExchangeUserCent(@Query("uuid") String uuid, @Query("money") String money);

    /**
     * 查询游戏优惠力度
     **/
    @POST("/modules/web/game/getDiscountByGameId.htm")
    Observable<WanGameDiscountResponse> doGetGameDiscountInfo(@Query("uuid") String uuid, @Query("gameId") String gameId);

    /**
     * 查询用户邀请人信息
     **/
    @POST("/modules/user/user/fetchInviteInfo.htm")
    Observable<WanGetInviteInfoResponse> doGetInviteAbout(@Query("uuid") String uuid);

    /**
     * 查询用户邀请用户列表
     **/
    @GET("/modules/user/user/fetchInviteUserList.htm")
    Observable<WanGetMyInviteUserResponse> doGetMyInviteUserList(@Query("uuid") String uuid,
                                                                 @Query("currentPage") int currentPage,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 查询用户邀请返优惠券信息
     **/
    @GET("/modules/user/user/fetchInviteCouponList.htm")
    Observable<WanGetMyInviteCouponResponse> doGetMyInviteCouponList(@Query("uuid") String uuid,
                                                                     @Query("currentPage") int currentPage,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 获得全部红包列表
     **/
    @GET("/modules/coupon/userCoupon/getAllUserCouponList.htm")
    Observable<WanGetAllUserCouponResponse> doGetGotPrizeList(@Query("appType") String appType,
                                                              @Query("currentPage") int currentPage,
                                                              @Query("pageSize") int pageSize);

    /**
     * 优惠券转换金额
     **/
    @GET("/modules/coupon/userCoupon/transformCoupon.htm")
    Observable<WanCommonResponse> doTransformCoupon(@Query("uuid") String uuid, @Query("userCouponId") int userCouponId);

    /**
     * 兑换码领取优惠券
     **/
    @GET("/modules/coupon/userCoupon/fetchCouponByExchangeCode.htm")
    Observable<WanExchangeCouponResponse> doCouponExchangeCode(@Query("uuid") String uuid, @Query("exchangeCode") String code);

    /**
     * 用户反馈
     **/
    @GET("/modules/words/sysWords/saveOrUpdate.htm")
    Observable<WanFeedBackResponse> doSubmitFeedBack(@Query("uuid") String uuid, @Query("content") String content);

    /**
     * 获取周卡月卡优惠券
     **/
    @POST("/modules/coupon/userCoupon/fetchMonthCardCoupon.htm")
    Observable<WanGetMonthCardResponse> doGetMonthCardCoupon(@Query("uuid") String uuid,
                                                             @Query("goodsType") String goodsType);

    /**
     * 支付宝创建余额充值订单
     **/
    @GET("/modules/RechargeAction/doBalanceRecharge.htm")
    Observable<WanAliRechargeResponse> doAliRechargeToBanlance(@Query("amount") String amount,
                                                               @Query("payWay") String payWay,
                                                               @Query("uuid") String uuid);

    /**
     * 微信创建余额充值订单
     **/
    @GET("/modules/RechargeAction/doBalanceRecharge.htm")
    Observable<WanWxRechargeResponse> doWxRechargeToBanlance(@Query("amount") String amount,
                                                             @Query("payWay") String payWay,
                                                             @Query("uuid") String uuid);

    /**
     * 获取用户的周卡&月卡信息
     **/
    @GET("/modules/goods/userMonthCard/monthCardInfo.htm")
    Observable<WanGetMonthCardInfoResponse> doGetMonthCardInfo(@Query("uuid") String uuid,
                                                               @Query("goodsType") String goodsType);

    /**
     * 创建周卡月卡订单
     **/
    @POST("/modules/goods/userMonthCard/buyMonthCard.htm")
    Observable<WanCommonPayResponse> doBuyMonthCard(@Query("uuid") String uuid,
                                                    @Query("payWay") String payWay,
                                                    @Query("goodsType") String goodsType,
                                                    @Query("renew") String renew);

    /**
     * 创建账号交易申请
     **/
    @POST("/modules/accounttx/accountTx/applyTransGameAccount.htm")
    Observable<WanCommonResponse> doApplySold(@Query("uuid") String uuid,
                                              @Query("rechargeId") String rechargeId,
                                              @Query("password") String password,
                                              @Query("gameAreaServer") String gameAreaServer,
                                              @Query("roleName") String roleName,
                                              @Query("sallPrice") String sallPrice,
                                              @Query("imgUrl") String imgUrl,
                                              @Query("title") String title);

    /**
     * 申请购买账号
     **/
    @POST("/modules/accounttx/accountBuy/applyBuyGameAccount.htm")
    Observable<WanBuyAccountResponse> doBuyGameAccount(@Query("accountTxId") String accountTxId,
                                                       @Query("payWay") String payWay,
                                                       @Query("uuid") String uuid);

    /**
     * 申请取消交易
     **/
    @POST("/modules/RechargeAction/cancelRecharge.htm")
    Observable<WanCommonResponse> doCancelOrder(@Query("rechargeId") String rechargeId, @Query("uuid") String uuid);

    /**
     * 获得购买记录列表
     **/
    @POST("/modules/accounttx/accountBuy/getBuyGameAccountList.htm")
    Observable<WanDealRecordListResponse> doGetBoughtList(@Query("currentPage") int currentPage,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("searchParams") String searchParams);

    /**
     * 获得游戏交易账号详情
     **/
    @POST("/modules/accounttx/accountTx/getTxAccDetail.htm")
    Observable<WanDealAccountDetailResponse> doGetDealAccountDetail(@Query("accountTxId") String accountTxId,
                                                                    @Query("uuid") String uuid);

    /**
     * 查询金币转余额比例
     **/
    @GET("/modules/web/game/getRechargePercent.htm")
    Observable<WanResponse< RechargePercentBean >> doGetRechargePercent(@Query("uuid") String uuid);

    /**
     * 短线交易游戏弹窗条件校验：true：弹窗，false：不弹窗
     **/
    @GET("/modules/comm/gameTransAlert/checkAtCondition.htm")
    Observable<WanResponse< CheckConditionBean >> doCheckAtCondition(@Query("uuid") String uuid);

    /**
     * 获得交易账号列表
     **/
    @POST("/modules/accounttx/accountTx/getAllTransAccList.htm")
    Observable<WanDealAccountListResponse> doGetDealAccountList(@Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("searchParams") String searchParams);


    /**
     * 获得我的交易账号列表
     **/
    @POST("/modules/accounttx/accountTx/getApplyTxAccList.htm")
    Observable<WanDealAccountListResponse> doGetSellList(@Query("currentPage") int currentPage,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("searchParams") String searchParams);

    /**
     * 获得交易账号列表
     **/
    @POST("/modules/accounttx/accountTx/tradeAccList.htm")
    Observable<WanDealAccountListResponse> doGetGameDealAccList(@Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("searchParams") String searchParams);

    /**
     * 金币充值列表
     * 参数：currentPage  pageSize
     **/
    @GET("/modules/RechargeAction/getRechargeList.htm")
    Observable<WanRechargeListResponse> getRechargeList(@Query("currentPage") int currentPage,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("uuid") String uuid);

    /**
     * 从多个游戏id中获取最佳游戏id
     **/
    @POST("/modules/web/game/fetchBestGameId.htm")
    Observable<WanResponse<JSONObject>> getBestGameId(@Query("uuid") String uuid,
                                                      @Query("gameIds") String[] gameIds,
                                                      @Query("appType") String appType);

    /**
     * 是否有新公告
     **/
    @POST("/modules/news/news/getNewsCount.htm")
    Observable<WanNewNoticeCountResponse> getNewNoticeCount(@Query("searchParams") String createTime);

    /**
     * 获得用户账号交易账号
     **/
    @POST("/modules/accounttx/accountTx/transGameAccountList.htm")
    Observable<WanMyAccountListResponse> doGetMyAccountList(@Query("currentPage") int currentPage,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("searchParams") String searchParams);

    /**
     * 修改交易账号价格
     **/
    @GET("/modules/accounttx/accountTx/updateGameAccountPrice.htm")
    Observable<WanResponse<Object>> doModifySellPrice(@Query("uuid") String uuid,
                                                      @Query("accountTxId") int accountTxId,
                                                      @Query("sallPrice") int price);

    /**
     * 获取新公告内容
     **/
    @GET("/modules/news/news/getNewsList.htm")
    Observable<WanGetNewsListResponse> doGetNewsList(@Query("currentPage") int currentPage,
                                                     @Query("pageSize") int pageSize);

    /**
     * 获取玩家的爱好列表
     **/
    @GET("/modules/web/game/getUserLikeList.htm")
    Observable<WanUserHobbyResponse> getUserLikeList(@Query("uuid") String uuid);

    /**
     * 提交玩家的爱好
     * gameTypes：游戏类型   字符串拼接  1,2,3,4
     * gameTypes：游戏类型编号    1,2,3 字符串拼接
     **/
    @GET("/modules/web/game/setUserLike.htm")
    Observable<WanCommonResponse> uploadUserHobby(@Query("uuid") String uuid, @Query("gameTypes") String gameTypes);

    /**
     * 猜你喜欢
     **/
    @GET("/modules/web/game/getGuessYourLikeList.htm")
    Observable<WanGetGameListResponse> getUserLikeGameList(@Query("currentPage") int currentPage,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("searchParams") String searchParams,
                                                           @Query("appType") String appType);

    /**
     * 获取首页系统消息
     **/
    @GET("/modules/FrameAction/getFrame.htm")
    Observable<WanSystemMsgResponse> getSystemMsg();

    /**
     * 首页选项卡
     **/
    @POST("/modules/persondress/bottonMenuGroup/getBottonMenuGroupList.htm")
    Observable<WanResponse< List<TabGroupBean> >> doGetTabList(@Query("currentPage") int currentPage,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 获得头像列表
     **/
    @POST("/modules/persondress/pendantImg/getPendantImgList.htm")
    Observable<WanResponse< List<AvatarItemBean> >> doGetAvatarList(@Query("currentPage") int currentPage,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 发布帖子
     **/
    @POST("/modules/comm/commPosts/add.htm")
    Observable<WanCommonResponse> doPost(@Query("imageList") List<String> imageList,
                                         @Query("content") String content,
                                         @Query("uuid") String uuid,
                                         @Query("accountTxId") Integer accountTxId,
                                         @Query("gameId") Integer gameId);

    /**
     * 获取推荐帖子列表和关注列表（根据uuid返回）
     **/
    @GET("/modules/comm/commPosts/getCommPostsList.htm")
    Observable<WanResponse< List<PostItemBean> >> getPostList(@Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("searchParams") String searchParams);

    /**
     * 获取帖子详情
     **/
    @POST("/modules/comm/commPosts/getPostsDetail.htm")
    Observable<WanResponse< PostDetailBean> > getPostDetail(@Query("postsId") int id,
                                                              @Query("uuid") String uuid);

    /**
     * 帖子评论
     **/
    @POST("/modules/comm/commComments/add.htm")
    Observable<WanCommonResponse> doComment(@Query("postId") int id,
                                            @Query("uuid") String uuid,
                                            @Query("content") String content,
                                            @Query("parentId") Integer parentId);

    /**
     *帖子点赞
     **/
    @GET("/modules/comm/commLikes/addOrDelete.htm")
    Observable<WanCommonResponse> doLikeOrCancel(@Query("postId") int postId,
                                                  @Query("commentId") Integer commentId,
                                                  @Query("uuid") String uuid);

    /**
     * 删除帖子
     * */
    @GET("/modules/comm/commPosts/deleteById.htm")
    Observable<WanCommonResponse> doDeletePost(@Query("postId") int postId,
                                                 @Query("uuid") String uuid);

    /**
     * 删除评论
     * */
    @GET("/modules/comm/commComments/deleteById.htm")
    Observable<WanCommonResponse> doDeleteComment(@Query("id") int id,
                                                    @Query("uuid") String uuid);

    /**
     * 获取帖子消息列表
     * */
    @GET("/modules/comm/commNotifications/getCommNotificationsList.htm")
    Observable<WanResponse< List<PostMsgItemBean> >> getPostMsgList(@Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("searchParams") String searchParams);

    /**
     * 消息已读
     * */
    @GET("/modules/comm/commNotifications/updateNotificationById.htm")
    Observable<WanCommonResponse> doPostMsgReadAll(@Query("id") String id, @Query("uuid") String uuid);

    /**
     * 获取常见问题列表
     * */
    @GET("/modules/common/question/getSysQuestionList.htm")
    Observable<WanQuestionsResponse> getCommonQuestions(@Query("currentPage") String currentPage,
                                                        @Query("pageSize") String pageSize,
                                                        @Query("searchParams") String searchParams);

    /**
     * 获取客服在线状态和链接
     * */
    @GET("/modules/user/user/serviceTime.htm")
    Observable<WanResponse< CustomerServiceResBody >> getCustomerServiceStatus(@Query("appType") String appType);


    /**
     * 获取策略列表
     * */
    @POST("/modules/strategy/gameStrategy/getGameStrategyList.htm")
    Observable<WanStrategyResponse> getStrategyList(@Query("currentPage") int currentPage,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("searchParams") String searchParams);

    /**
     * 获取各游戏类型相关标签
     * */
    @GET("/modules/web/game/queryGameTypeAndTheme.htm")
    Observable<WanGameClassTypeResponse> getGameTypeAndTheme(@Query("typeCode") String typeCode);

    /**
     * 根据类型查询游戏列表
     * */
    @GET("/modules/web/game/queryGameByTypeOrTheme.htm")
    Observable<WanGameClassListResponse> getGameListByTypeOrTheme(@Query("code") String code,
                                                                                 @Query("currentPage") int currentPage,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("searchParams") String searchParams,
                                                                                 @Query("uuid") String uuid,
                                                                                 @Query("value") String value);

    /**
     * 获取充值游戏列表
     * */
    @GET("/modules/web/game/getGameRechargeList.htm")
    Observable<WanGetGameListResponse> getGameRechargeList(@Query("currentPage") int currentPage,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("searchParams") String searchParams);

    /**
     * 获取充值收益信息
     **/
    @GET("/modules/RechargeAction/fetchRechargeProfit.htm")
    Observable<WanResponse<ProfitBean>> fetchRechargeProfit(@Query("uuid") String uuid,
                                                            @Query("goodsType") String goodsType);

    /**
     * 获取热门搜索列表
     **/
    @GET("/modules/search/hotSearch/getHotSearchList.htm")
    Observable<WanHotSearchResponse> doGetHotSearch(@Query("searchParams") String searchParams,
                                                    @Query("uuid") String uuid);

    /**
     * 获取用户信息
     **/
    @POST("/modules/web/game/getUserInfo.htm")
    Observable<WanUserInfoResponse> doGetUserInfo(@Query("uuid") String uuid);

    /**
     * 获取用户特殊VIP等级
     **/
    @GET("/modules/user/user/getSpecialVipLevel.htm")
    Observable<WanSpecialVipResponse> doGetUserSpecialVip(@Query("uuid") String uuid);

}
