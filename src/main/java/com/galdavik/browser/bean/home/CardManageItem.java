package com.galdavik.browser.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One server-fed home card (cached as JSON under home_page_data_cache): its content and its
 * management data.
 */
public class CardManageItem implements Serializable {
    public Material material;
    public CareManage careManage;

    public Material getMaterial() {
        return material;
    }

    public CareManage getCareManage() {
        return careManage;
    }

    /**
     * The card's title entries (the first one decides the card type) and its small-picture items.
     */
    public static class Material implements Serializable {
        public List<CardItemInfo> title;
        public List<CardItemInfo> smallPicture;

        public List<CardItemInfo> getTitle() {
            return title;
        }

        public List<CardItemInfo> getSmallPicture() {
            return smallPicture;
        }
    }

    /**
     * The card's id, the key of its place in the saved card order.
     */
    public static class CareManage implements Serializable {
        public String cardId;

        public String getCardId() {
            return cardId;
        }
    }
}
