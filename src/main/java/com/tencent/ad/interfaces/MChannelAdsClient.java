package com.tencent.ad.interfaces;

public interface MChannelAdsClient {
	/**
	 * 创建渠道广告。
	 * 
	 * @param adLocationType 广告位置类型
	 * @param adUnitId  广告组ID
	 */
	void CreateChannelAds(String adLocationType,String adUnitId);
	
	/**
	 *  加载渠道广告。
	 */
	void  LoadChannelAds();
	
	/**
	 * 展示渠道广告。
	 */
	void ShowChannelAds();
	/**
	 * 带参数展示渠道广告，参数的含义由各渠道实现决定。
	 * @param obj
	 */
	<T> void ShowChannelAds(T[] obj);
	
	/**
	 * 隐藏渠道广告。
	 */
	void HideChannelAds();
	
	/**
	 * 销毁渠道广告。
	 */
	void  DestroyChannelAds();
	
	/**
	 *是否加载完成。
	 *
	 *@return  true表示加载完成，false表示没有加载完成
	 */
	boolean IsLoaded();
	
	/**
	 * 返回该渠道的链接库名称。
	 * 
	 *@return  String 链接库名字
	 */
	String MediationAdapterClassName();
}
