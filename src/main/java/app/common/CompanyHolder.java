package app.common;

import com.lanvitec.carok.bean.CompanyBean;

public class CompanyHolder {
    private static CompanyBean company;

    // Keeps the company and takes over its service phone number as the hotline
    public static void setCompany(CompanyBean company) {
        CompanyHolder.company = company;
        // The company is stored first, so a company without info is still kept; the hotline
        // then stays as it was.
        if (company != null && company.getCompanyInfo() != null) {
            Constants.serviceHotline = company.getCompanyInfo().getServiceTel();
        }
    }
}
