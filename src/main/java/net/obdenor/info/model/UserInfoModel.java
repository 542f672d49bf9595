package net.obdenor.info.model;

import java.util.List;

/**
 * The logged-in user, as login, register and user-info calls return it. CommonApp keeps it in the
 * store under "key_user_info"; its token is the session token.
 */
public class UserInfoModel {
    private String token;
    private String mobile;
    private String hasPass; // "1" when a login password is set
    private String isReal; // "1" when real-name verified
    private String realInfo;
    private String realName;
    private String nickName;
    private String totalMoney;
    private String userMoney;
    private List<MineItem> activityDTOList;
    private String recharegeTurnOn;
    private String withdrawTurnOn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHasPass() {
        return hasPass;
    }

    public void setHasPass(String hasPass) {
        this.hasPass = hasPass;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getRealInfo() {
        return realInfo;
    }

    public void setRealInfo(String realInfo) {
        this.realInfo = realInfo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public List<MineItem> getActivityDTOList() {
        return activityDTOList;
    }

    public void setActivityDTOList(List<MineItem> activityDTOList) {
        this.activityDTOList = activityDTOList;
    }

    public String getRecharegeTurnOn() {
        return recharegeTurnOn;
    }

    public void setRecharegeTurnOn(String recharegeTurnOn) {
        this.recharegeTurnOn = recharegeTurnOn;
    }

    public String getWithdrawTurnOn() {
        return withdrawTurnOn;
    }

    public void setWithdrawTurnOn(String withdrawTurnOn) {
        this.withdrawTurnOn = withdrawTurnOn;
    }
}
