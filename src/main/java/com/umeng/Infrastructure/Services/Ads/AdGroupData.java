/*
 * Pairs a type string with an array of id strings; both fields start null.
 */
package com.umeng.Infrastructure.Services.Ads;

public class AdGroupData{
	public String type_data;
	public String[] id_List;
}
