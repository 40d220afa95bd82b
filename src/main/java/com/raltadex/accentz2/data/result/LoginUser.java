/*
 * Holds the login response as a plain object with public fields: account identity, session token,
 * domain details and many feature switches, plus lists of other accounts with the same parent
 * phone or real name. The switches mix types, some int and some String. Callers must compare each
 * one by its declared type, for example "1".equals(commSwitch) but imSwitch == 1.
 */
package com.raltadex.accentz2.data.result;

import java.util.ArrayList;

public class LoginUser {
	/**
	 * Non-static inner class, so each instance belongs to an enclosing LoginUser. It has the same
	 * fields as PhoneUserBean and is the entry type of sameRealname.
	 */
	public class RealNameBean {
		public long id;
		public String alias;
		public String className;
		public String domain;
	}

	/**
	 * Entry type of sameParentPhone; its fields match RealNameBean field for field.
	 */
	public class PhoneUserBean {
		public long id;
		public String alias;
		public String className;
		public String domain;
	}

	/**
	 * Entry type of the graduate array; it carries only alias and class name, with no id or
	 * domain.
	 */
	public class GraduateUser {
		public String alias;
		public String className;
	}

	public int result;
	public String LoginErrorNum;// 登录失败业务码
	public String LoginErrorMsg;// 登录失败业务码提示

	public int phoneSwitch;// 注册流程调整开关 1开 0关
	public int parentSwitch;// 找家长通知学生家长开关
	public int bindDcParentState;// 家长通知学生家长状态 1开始 0未开始 2结束

	public long userId;// 登录的用户云端id

	public String loginId;

	public String className;// 班级名

	public String customType;

	public String alias;

	public String realName;

	public String token;

	public String easymode;// 平板模式

	public String domain;

	public String cityId;
	public String domainName;
	public int domainType;
	public String ppsSwitch;// 是否开通PPS功能
	public String ppsSwitchNew;
	public String ppsSwitchNew1;
	public String hideSwitch;// 一起配音是否隐藏
	public String isvoicewav;// 是否具有下载音频的权限 1 表示有权限 0表示无权限
	public String assistantSwitch;// 拍题客服 开启：1 ;关闭：0
	public String ischangeheadImg;// 是否开启换头像功能 1：开启 0：关闭
	public String key;
	public String allShareSwitch;// 作业共享开关 开启：1 ;关闭：0
	public int schoolType;
	public int isNeedParent; // 1跳家长绑定 0跳详情选择
	
	public String commSwitch;// 全员交流开关
	public int showAuthAlert;// 显示认证弹窗 1显示 其它不显示
	public String readDifficultSwitch;// 朗读难度模式开关
	public String authSwitch;// 认证开关 开启：1 ;关闭：0
	public String isTester;// 是否称为内测用户 ;否：1 ;是：0
	public String isPasswordExpired;
	public String dcpw;// DCPass
	public String cls;// 语音证书选择开关
	public String moodSwitch;// 云端情绪地图开关 开：1 ，关：0 默认关
	public String picBookSwitch;// 绘本跟读开关 开：1 ，关：0 默认关

	/**
	 * Starts at 1, unlike the other int switches here, which start at 0 or have no initializer.
	 */
	public int imSwitch = 1;// IM聊天英语朋友圈开关

	public String parentsTelephone;// 授权家长联系方式
	public String parentVipSwitch;
	/**
	 * Starts at 0, so it reads as the "no" value until something assigns it.
	 */
	public int isBinding = 0;// 是否有传递此行为 否：0 ,是：1

	public int forceSwitch;
	public String eduSwitch;// 教总后台开关，0关 1开
	public int userType;// 0:老师 1:学生 (终端用户类型)
	public GraduateUser[] graduate;
	public String dubbingSwitch;// 小初配音开关 开启：1 ;关闭：0
	public String learnSpaceSwitch;// 学习空间开关 开启：1 ;关闭：0
	public int penSwitch;
	public String record8kSwitch;// 录音接口音频格式开关 开启：1 ;关闭：0 开：采用8k格式录音，
									// 关：采用默认录音格式(一般为32K)
	public int pauseSwitch = 0;// 拍照时，是否界面使用帧动画播放
	/**
	 * Fields from here on have explicit initial values, which stay in place whenever nothing
	 * overwrites them.
	 */
	public String hideReadMode = "";// 朗读模式隐藏 0开 非0关
	public int aiEngine = 0;// ai引擎选择
	public String is53Switch = "0";// 是否加载0-5-3界面 0不加载 1加载
	public int showResultSwitch = 0;// 是否显示过关条件 0不显示 1显示
	public int showDCPay = 0;// 是否显示登陆界面 支付界面是否开
	public String dubbingHomeworkSwitch;// 绘本配音作业功能 开启：1 ;关闭：0
	public String courseTaskSwitch;// 海选体系课程任务开关 0关闭 1开启
	public String miniDirectorSwitch;// 海选微导师开关 0关闭 1开启
	public String resourceUploadSwitch;// 课件上传功能开关 0关闭 1开启
	public String vocabularySwitch;// 新词本开关 0关闭1开启2内测开
	public String showBindSwitch;// 海选显示绑定成功弹出layout 0关闭 1开启
	public int wordsTime = 0;// 至少拍照多少词才跳转播放/录入 0 直接按搜索键跳转，
								// 1-9 小于指定个数，给出重新拍单词的提示，让孩子重新拍摄
	public int hasBase = 0;// 进入首页的分类 1 打开首页分类 0 首页列表分类包括学习空间 默认是 0
	public int haveReview;
	public int classTrail;
	public int payCenter;
	public int enterkind = 0;// 学习中心进入组件布局切换 0 无 1 ps 2体系课 3 图文课 4 组件1和2都拥有 5 组件1和3都拥有
	public int enterkindHome = 0;// 首页组件完整布局切换 0 无 1 ps 2 麦克风组件 3 作业组件
	public String vipPayUrl;
	public boolean classflag;
	
	/**
	 * Both lists have no initializer and stay null until assigned, so readers must check for null
	 * before iterating.
	 */
	public ArrayList<PhoneUserBean> sameParentPhone;
	public ArrayList<RealNameBean> sameRealname;
}
