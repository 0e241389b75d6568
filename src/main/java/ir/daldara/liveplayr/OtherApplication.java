/*
 * One row of the applications table, filled by DBManagerOtherApplication.cursorToList.
 */
package ir.daldara.liveplayr;

public class OtherApplication {
    int id;
    String title;
    String description;
    String icon;
    String packageName;
}
