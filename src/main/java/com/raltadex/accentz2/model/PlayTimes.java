/*
 * Raw per-attempt error data from the evaluation layer: wrong count, comma-wrapped error code
 * lists, node order, time and round id.
 */
package com.raltadex.accentz2.model;

public class PlayTimes {
	
	public String wrongCount;//底层返回的wrongCountTimes: 2
	public String myError;//底层返回的发音错误代码m_error: ',7,19,'
	public String otherError;//底层返回的链读/金钉错误代码o_error: ',15,'
	public String myOrder;//底层返回的错误节点序号(从0开始): ',0,1,2,3,4,'
	public String time;//当前时间
	
	public String roundsId;

}
