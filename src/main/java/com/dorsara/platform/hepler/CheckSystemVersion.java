/*
 * Answers questions about installed packages by scanning the package manager's installed list, and
 * compares installed version names with a stored version record. Package names and version names
 * are compared ignoring case. The methods that read the package list or the database catch
 * exceptions and return false or an empty string instead of throwing. checkSystemVersion also
 * reads the system table in the local database.
 */
package com.dorsara.platform.hepler;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.system.model.PhoneCommRoleSystem;

import java.util.List;

/**
 *
 * Function: 验证最新版本是否已经安装
 *
 */
public class CheckSystemVersion {
    /**
     *
     * @Description: 判断是否最新需更新版本
     * @param context
     * @param packAgeName
     * @param servierVerName
     * @return
     */
    public static boolean isUpdated(Context context,String packAgeName,String servierVerName){
        // True only when the installed version name equals servierVerName ignoring case; a null
        // server name gives false.
        String clientVer=loadSoftVersion(context,packAgeName);
        if(clientVer.equalsIgnoreCase(servierVerName)){
            return true;
        }
        return false;
    }

    /**
    *
    * @Description:获取包名
    * @param context
    * @return
    */
   public static String loadPackageName(Context context){
       // Stays null if getPackageName throws.
       String rperVersion = null;
       try {
           //取得包名
           rperVersion = context.getPackageName();
       } catch (Exception ex) {

       }
       return rperVersion;
   }

    /**
     *
     * @Description:获取版本号
     * @param context
     * @return
     */
    public static String loadSoftVersion(Context context,String packAgeName){
        // Starts empty, and callers get this empty value when the package is not installed or the
        // lookup throws.
        String rperVersion = "";
        try {
            //取得版本号
            List<PackageInfo> packages=context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                // The first package whose name matches, ignoring case, ends the scan.
                if(packageInfo.packageName.equalsIgnoreCase(packAgeName)){
                    rperVersion = packageInfo.versionName;
                    break;
                }
            }
        } catch (Exception ex) {

        }
        return rperVersion;
    }

    /**
     * 检查软件是否已存在
     * @param context
     * @param packAgeName
     * @return
     */
    public boolean checkSystemIsExsit(Context context,String packAgeName){
        // Same scan as loadSoftVersion, but it returns on the first match; reuslt stays false when
        // nothing matches or an exception occurs.
        boolean reuslt=false;
        try {
            List<PackageInfo> packages=context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if(packageInfo.packageName.equalsIgnoreCase(packAgeName)){
                    return true;
                }
            }
        } catch (Exception ex) {

        }
        return reuslt;
    }

    /**
     * 检查当前系统版本是否最新
     * @param context
     * @param sysId
     * @param packAge
     * @return
     */
    public boolean checkSystemVersion(Context context,int sysId,String packAge){
        boolean result=false;
        try {
            // The stored record is selected by system_id, with sysId concatenated into the SQL as
            // an int.
            PhoneCommRoleSystem versionInfo=JEREHDBService.singleLoadBySQL(context,PhoneCommRoleSystem.class,"SELECT * FROM Phone_Comm_Role_System WHERE system_id="+sysId);
            if(versionInfo!=null){
                // True only when a stored name exists and equals the installed version ignoring
                // case; no record, a mismatch or an error all yield false.
                if(versionInfo.getVersionName()!=null&&versionInfo.getVersionName().equalsIgnoreCase(loadSoftVersion(context,packAge))){
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 软件安装之前是否先提醒用户删除之前的软件并重新安装
     * @param context
     * @return
     */
    public boolean checkSystemSetting(Context context){
        // Returns true unconditionally, so unstallSoft always shows its prompt.
        boolean result=true;
        return result;
    }
}
