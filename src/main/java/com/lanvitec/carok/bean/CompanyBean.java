/*
 * Wraps one read-only service phone string, reached through getCompanyInfo, which returns null if
 * companyInfo was never set.
 */
package com.lanvitec.carok.bean;

public class CompanyBean {
    private CompanyInfoBean companyInfo;

    public CompanyInfoBean getCompanyInfo() {
        return companyInfo;
    }

    public static class CompanyInfoBean {
        private String serviceTel;

        public String getServiceTel() {
            return serviceTel;
        }
    }
}
