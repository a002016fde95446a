/*
 * Holds the membership offer before it is opened, as five read-only parts whose prices and counts
 * are all text. DiscountDTO adds nothing to ServicePackageDTO, so a discount and a service package
 * are read through the same getName and getInfo.
 */
package com.lanvitec.carok.bean;

import java.util.List;

/**
 * What the membership offers before it is opened: the opening offer (activity), the purchase
 * gift, service packages, discounts and rights.
 */
public class VIPRightBean {
    /**
     * Each part reads null if it was never set, and the lists read null rather than empty.
     */
    private ActivityDTO activity;
    private PurchaseDTO purchase;
    /**
     * servicePackage and discount share the element shape but are separate lists.
     */
    private List<ServicePackageDTO> servicePackage;
    private List<DiscountDTO> discount;
    private List<RightsDTO> rights;

    public ActivityDTO getActivity() {
        return activity;
    }

    public PurchaseDTO getPurchase() {
        return purchase;
    }

    public List<ServicePackageDTO> getServicePackage() {
        return servicePackage;
    }

    public List<DiscountDTO> getDiscount() {
        return discount;
    }

    public List<RightsDTO> getRights() {
        return rights;
    }

    public static class ActivityDTO {
        /**
         * Both prices are text: for "99" and "199", parsing both and subtracting gives 100.
         */
        private String presentPrice;
        private String originalPrice;
        private String pirceInfo;
        /**
         * reduce is text as well, so parse it before arithmetic.
         */
        private String reduce;
        private List<ListDTO> list;

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPirceInfo() {
            return pirceInfo;
        }

        public String getReduce() {
            return reduce;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String name;
            /**
             * discountNumber and price of each offer line are text.
             */
            private String discountNumber;
            private String price;

            public String getName() {
                return name;
            }

            public String getDiscountNumber() {
                return discountNumber;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    public static class PurchaseDTO {
        private String title;
        private String productName;
        /**
         * price is text, alongside title, productName and info.
         */
        private String price;
        private String info;

        public String getTitle() {
            return title;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getInfo() {
            return info;
        }
    }

    public static class ServicePackageDTO {
        private String name;
        private String info;

        public String getName() {
            return name;
        }

        public String getInfo() {
            // DiscountDTO inherits these fields and getters, so changing this class changes
            // discounts too.
            return info;
        }
    }

    /**
     * Same shape as a service package: a name and its info.
     */
    public static class DiscountDTO extends ServicePackageDTO {
    }

    public static class RightsDTO {
        /**
         * Each rights group holds its own list of items, each with a name, info and pic.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String name;
            private String info;
            private String pic;

            public String getName() {
                return name;
            }

            public String getInfo() {
                return info;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
