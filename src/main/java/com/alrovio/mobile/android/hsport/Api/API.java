/*
 * Builds the URL strings for the app's remote services; no method sends a request. Each getter
 * starts a StringBuilder with a fixed endpoint and appends query parameters. Several of these come
 * from string resources read through the stored Context (device, app version, app name, app id) or
 * from an operator check in a utility class. The methods share only that Context, so they can be
 * called in any order once the constructor has run, and many log the finished URL.
 */
package com.alrovio.mobile.android.hsport.Api;

import android.content.Context;
import android.util.Log;

import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.TrueAppUtility;

public class API {
    private String TAG = this.getClass().getSimpleName();
    private Context context;
    public API(Context c){
        context = c;
    }

    /**
     * Appends paging values as given, so offset 20 and limit 10 add
     * &offset=20&limit=10&format=json. It then picks a category by matching subCate, ignoring
     * case, against the first six entries of the CatDialogArray resource.
     */
    public String getApiListNewsData(String subCate,int offset,int limit) {
        String Category[] = context.getResources().getStringArray(R.array.CatDialogArray);
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/wrap_api2/news/getlist?method=getlist");
        br.append("&offset=" + String.valueOf(offset));
        br.append("&limit=" + String.valueOf(limit)).append("&format=json");
        // Checks run in order and stop at the first match. A match on entry 0 adds category= with
        // an empty value, and entries 1 and 2 add fixed category values. Entries 3 to 5 and an
        // unmatched name add no category parameter. An unmatched name reads all six entries, so
        // the array needs at least six, and a null subCate throws NullPointerException.
        if (subCate.equalsIgnoreCase(Category[0])) {
            br.append("&category=");
        } else if (subCate.equalsIgnoreCase(Category[1])) {
            br.append("&category=thaileague");
        } else if (subCate.equalsIgnoreCase(Category[2])) {
            br.append("&category=review");
        } else if (subCate.equalsIgnoreCase(Category[3])) {
            br.append("");
        } else if (subCate.equalsIgnoreCase(Category[4])) {
            br.append("");
        } else if (subCate.equalsIgnoreCase(Category[5])) {
            br.append("");
        }
        Log.d("getApiListNewsData", br.toString());
        return br.toString();
    }

    /**
     * Each of the five timetable getters returns a fixed score_loadmore URL for one league with
     * the app name as query; none reads the Context.
     */
    public String getApiPremierleagueTimeTable(){
       StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/score/score_loadmore/premierleague?app_name=hsport");
        return br.toString();
    }

    public String getApiCalcioTimeTable(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/score/score_loadmore/calcio?app_name=hsport");
        return br.toString();
    }

    public String getApiBundesligaTimeTable(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/score/score_loadmore/bundesliga?app_name=hsport");
        return br.toString();
    }

    public String getApiLaligaTimeTable(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/score/score_loadmore/laliga?app_name=hsport");
        return br.toString();
    }

    public String getApiThaileagueTimeTable(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/score/score_loadmore/thaileague?app_name=hsport");
        return br.toString();
    }

    /**
     * The five score getters work the same way against the program path, one league each, also
     * without using the Context.
     */
    public String getApiScorePremierleague(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/program/premierleague?app_name=hsport");
        return br.toString();
    }

    public String getApiScoreCalcio(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/program/calcio?app_name=hsport");
        return br.toString();
    }

    public String getApiScoreBundesliga(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/program/bundesliga?app_name=hsport");
        return br.toString();
    }

    public String getApiScoreLaliga(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/program/laliga?app_name=hsport");
        return br.toString();
    }

    public String getApiScoreThaileague(){
        StringBuilder br = new StringBuilder();
        br.append("http://sport-api.example/program/thaileague?app_name=hsport");
        return br.toString();
    }

    /**
     * Appends app name, app version, app id and device from string resources; config_ver repeats
     * the app version value.
     */
    public String getApiSpringBoard() {
        StringBuilder br = new StringBuilder();
        br.append("http://widget.example/app/services/rest/?method=springboard");
        br.append("&appname=").append(context.getResources().getString(R.string.app_name));
        br.append("&appversion=").append(context.getResources().getString(R.string.app_version));
        br.append("&app_id=").append(context.getResources().getString(R.string.app_id));
        br.append("&device=").append(context.getResources().getString(R.string.device));
        br.append("&format=").append("json");
        br.append("&config_ver=").append(context.getResources().getString(R.string.app_version));
        return br.toString();
    }


    /**
     * The carrier_name value is whatever the operator check returns, appended in its string form,
     * so a boolean result would give true or false.
     */
    public String getApiLive(){
        StringBuilder br = new StringBuilder();
        br.append("http://h-api.example/tpl/api/hsport/liveTPL");
        br.append("?device=").append(context.getResources().getString(R.string.device));
        br.append("&version=").append(context.getResources().getString(R.string.app_version));
        br.append("&carrier_name=").append(TrueAppUtility.isTrueMoveOperator(context));
        br.append("&format=").append("json");
        Log.d("getApiLive", br.toString());
        return br.toString();
    }
    /**
     * Returns a fixed banner page address with no parameters.
     */
    public String getUrlBanner() {
        StringBuilder br = new StringBuilder();

        br.append("http://ads.example/ads2/20140911_113909.html");
        Log.d("getUrlBanner", br.toString());
        return br.toString();
    }
    /**
     * Fixed URL; unlike most getters it takes nothing from resources.
     */
    public String  getApiGetMobilePhone(){
        StringBuilder br = new StringBuilder();
        br.append("http://widget.example/msisdn_service/rest/?method=get_msisdn&format=json");
        Log.d("getUrlGetMobilePhone", br.toString());
        return br.toString();
    }

    /**
     * mobile_no and both team ids are appended as passed, with no encoding, after the device,
     * version and carrier values; a null argument appears as the text null.
     */
    public String getApiCheckPackage(String mobile_no,String team_home_id,String team_away_id) {
        StringBuilder br = new StringBuilder();
        br.append("http://h-api.example/tpl/api/hsport/checkUserTPL");
        br.append("?device=").append(context.getResources().getString(R.string.device));
        br.append("&version=").append(context.getResources().getString(R.string.app_version));
        br.append("&carrier_name=").append(TrueAppUtility.isTrueMoveOperator(context));
        br.append("&mobile_no=").append(mobile_no);
        br.append("&team_home_id=").append(team_home_id);
        br.append("&team_away_id=").append(team_away_id);
        br.append("&format=json");
        Log.d("getUrlCheckPackage", br.toString());
        return br.toString();
    }

    /**
     * Unlike the other getters, the fixed part already carries ?format=json, so device follows as
     * &device=.
     */
    public String  getApiGetSplash(){
        StringBuilder br = new StringBuilder();
        br.append("http://h-api.example/tpl/api/hsport/TPLinstruction?format=json");
        br.append("&device=").append(context.getResources().getString(R.string.device));
        Log.d("getUrlGetSplash", br.toString());
        return br.toString();
    }


    /**
     * Same device, version and carrier prefix as getApiCheckPackage, with only mobile_no added;
     * null appears as the text null.
     */
    public String getApiCheckUserPack(String mobile_no) {
        StringBuilder br = new StringBuilder();
        br.append("http://h-api.example/tpl/api/hsport/checkUserTPLmenu");
        br.append("?device=").append(context.getResources().getString(R.string.device));
        br.append("&version=").append(context.getResources().getString(R.string.app_version));
        br.append("&carrier_name=").append(TrueAppUtility.isTrueMoveOperator(context));
        br.append("&mobile_no=").append(mobile_no);
        br.append("&format=").append("json");
        Log.d("getApiCheckUserPack", br.toString());
        return br.toString();
    }


    /**
     * The base address ends in ?, so the first parameter, device, is appended without a leading &.
     */
    public String getApiGetAds() {
        StringBuilder br = new StringBuilder();
        br.append("http://sportapi.example/hsport/main/advertise?");
        br.append("device=").append(context.getResources().getString(R.string.device));
        br.append("&app_name=").append(context.getResources().getString(R.string.app_name));
        br.append("&version=").append(context.getResources().getString(R.string.app_version));
        br.append("&carrier_name=").append(TrueAppUtility.isTrueMoveOperator(context));
        br.append("&format=").append("json");
        Log.d("getUrlGetAds", br.toString());
        return br.toString();
    }

    /**
     * cate is appended as passed; limit 200 and page 1 are fixed, so only the first page of up to
     * 200 channels is requested.
     */
    public String getApiGetChannel(String cate) {
        StringBuilder br = new StringBuilder();
        br.append("http://streaming.example/api/tv/ch/?project=hsport");
        br.append("&cate=").append(cate);
        br.append("&include=cate_all,detail,stream_info");
        br.append("&limit=200");
        br.append("&page=1");
        br.append("&strip_tags=1");
        Log.d("getApiGetChannel", br.toString());
        return br.toString();
    }

    /**
     * Same fixed paging as getApiGetChannel but with category all and the radio project; it logs
     * under the getApiGetChannel tag.
     */
    public String getApiGetRadioChannel() {
        StringBuilder br = new StringBuilder();
        br.append("http://streaming.example/api/radio/station/?project=hsport_radio");
        br.append("&cate=all");
        br.append("&include=detail,stream_info");
        br.append("&limit=200");
        br.append("&page=1");
        br.append("&strip_tags=1");
        Log.d("getApiGetChannel", br.toString());
        return br.toString();
    }
    /**
     * The path ends in the app version string plus .json, so a version of 2.1 gives a file named
     * 2.1.json.
     */
    public String getApiBlockOper() {
        StringBuilder br = new StringBuilder();
        br.append("http://accessblocking.example/AccessBlocking/assets/json/hsport_blocknetwork/android/");
        br.append(context.getString(R.string.app_version));
        br.append(".json");
        Log.i("getApiBlockOper", br.toString());
        return br.toString();
    }

    /**
     * Returns a fixed gettime address on a gateway host; nothing in this method checks Wi-Fi.
     */
    public String checkWifiTrue(){
        StringBuilder br = new StringBuilder();
        br.append("https://gw.example/services/gettime.php");
        Log.i("checkWifiTrue", br.toString());
        return br.toString();
    }
    /**
     * Same gettime path as checkWifiTrue on a different host.
     */
    public String getApiGetTime(){
        StringBuilder br = new StringBuilder();
        br.append("https://hservices.example/services/gettime.php");
        Log.i("getApiGetTime", br.toString());
        return br.toString();
    }

    /**
     * Fixed geo-control URL with no query parameters.
     */
    public String getApiCheckGEO(){
        StringBuilder br = new StringBuilder();
        br.append("https://geoservice.example/Geocontrol/getGeoInformationByClient");
        Log.i("getApiCheckGEO", br.toString());
        return br.toString();
    }
}
