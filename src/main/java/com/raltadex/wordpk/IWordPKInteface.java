/*
 * Contract for activities that accept PK status. WordPKService calls only setPKState, passing the
 * parsed response, and only on a live front activity that implements this interface.
 */
package com.raltadex.wordpk;

public interface IWordPKInteface {



    int PK_STATE_QIANDAO_QIAN = 0;
    int PK_STATE_QIANDAO_ZHONG = 1;
    int PK_STATE_QIANDAO_HOU_N = 2;
    int PK_STATE_QIANDAO_HOU_Y = 3;
    int PK_STATE_PK_ZHONG_N = 5;
    int PK_STATE_PK_ZHONG_Y = 6;
    int PK_STATE_PK_ZANTING = 7;
    int PK_STATE_PK_JIESHU = 8;
    int PK_STATE_PK_DAOJISHI = 4;

    int PK_STATE_PK_QUIT = -1;

    void setPKState(GetPkStateResponse state);

    int getPKState();

    void showPKDialog(int state);
}
