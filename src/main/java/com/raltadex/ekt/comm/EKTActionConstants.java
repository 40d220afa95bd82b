/*
 * Holds action names used as request identifiers, plus the pieces of the parent upgrade page
 * address.
 */
package com.raltadex.ekt.comm;

public class EKTActionConstants {

    public static final String GET_INFORMATION_BY_SCHOOLNAME = "getInformationBySchoolName";
    public static final String GET_CITIES = "getCities";
    public static final String GET_DISTRICTBYCITY = "getDistrictByCity";
    public static final String GET_DOMAINS_BY_DISTRICT = "getDomainsByDistrict";
    public static final String REGISTER = "saveEKTAccountInfo";
    public static final String LOGIN = "kouyu100EKTLogin";
    public static final String ACTIVATIONCODE_REGISTER = "saveEKTAccountInfoV2";
    public static final String ACTIVATIONCODE_CHECK = "checkActivateCode";

    public static final String CHANGE_PASSWORD = "changePassword";

    /**
     * Ends with a question mark so the query pairs built from the two keys below can be added
     * directly, as EKTPayActivity does.
     */
    public static final String TO_JIAZHANG_UPGRADE  = "gotoBindAndLoginStudentInfoPage.action?";
    public static final String TO_JIAZHANG_UPGRADE_domaind  = "domaind";
    public static final String TO_JIAZHANG_UPGRADE_userId  = "userId";

    public static final String REGISTER_TJY = "saveDc100pAccountInfo";

}
