/*
 * A Serializable holder for an update-check response: status and message strings plus a nested
 * DataBean with package, version, download-link and upgrade fields. Lombok @Data adds equals and
 * hashCode and the accessors that are not written out, while the hand-written toString methods
 * print every field. No serialVersionUID is declared, so Java derives one from the class shape,
 * and changing the fields stops older serialized copies from being read back.
 */
package com.hb.gaokao.Info;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Getters and setters for status, message and data come from Lombok, which also skips generating
 * toString because one is written below.
 */
@Data
public class AppUpdateInfo implements Serializable {

    private String status;
    private String message;

    @Override
    public String toString() {
        // getData() prints through DataBean's own toString, so one call shows the whole tree; a
        // null data prints as "null".
        return "AppUpdateInfo(status=" + this.getStatus() + ", message=" + this.getMessage() + ", data=" + this.getData() + ")";
    }

    /**
     * Although it is declared after toString, this field is still part of the generated equals and
     * hashCode, like the other two.
     */
    private DataBean data;

    /**
     * Lombok keeps the hand-written getters and setters below, while its equals and hashCode cover
     * all nine fields.
     */
    @Data
    public static class DataBean implements Serializable {

        private String package_name;
        private String package_tag;
        /**
         * Unset int fields read as 0, and unset strings and the list read as null.
         */
        private int version_code;
        private String version_num;
        private String download_url;
        private String backup_url;
        private int is_force;
        private int is_upgrade;
        private List<String> upgrade_log;

        @Override
        public String toString() {
            return "AppUpdateInfo.DataBean(package_name=" + this.getPackage_name() + ", package_tag=" + this.getPackage_tag() + ", version_code=" + this.getVersion_code() + ", version_num=" + this.getVersion_num() + ", download_url=" + this.getDownload_url() + ", backup_url=" + this.getBackup_url() + ", is_force=" + this.getIs_force() + ", is_upgrade=" + this.getIs_upgrade() + ", upgrade_log=" + this.getUpgrade_log() + ")";
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPackage_tag() {
            return package_tag;
        }

        public void setPackage_tag(String package_tag) {
            this.package_tag = package_tag;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getVersion_num() {
            return version_num;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getBackup_url() {
            return backup_url;
        }

        public void setBackup_url(String backup_url) {
            this.backup_url = backup_url;
        }

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public int getIs_upgrade() {
            return is_upgrade;
        }

        public void setIs_upgrade(int is_upgrade) {
            this.is_upgrade = is_upgrade;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up in this bean and in
         * its equals and hashCode.
         */
        public List<String> getUpgrade_log() {
            return upgrade_log;
        }

        public void setUpgrade_log(List<String> upgrade_log) {
            this.upgrade_log = upgrade_log;
        }
    }
}
