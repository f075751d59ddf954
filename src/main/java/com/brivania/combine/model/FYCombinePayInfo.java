/*
 * Holds the game's pay request as strings. Gson fills the snake_case fields by reflection from
 * JSON keys with exactly the same names, and the getters expose them under camel-case names.
 */
package com.brivania.combine.model;

/**
 * The game's pay JSON, built by Gson.
 */
public class FYCombinePayInfo {
    /**
     * A key that is missing from the JSON leaves its field null, and a JSON number such as 6 is
     * read into the field as the string "6".
     */
    private String pay_amount;
    private String game_order_id;
    private String goods_id;
    private String goods_name;
    private String player_id;
    private String player_name;
    private String player_level;
    private String vip_level;
    private String server_id;
    private String notify_ext;
    private String notify_url;
    private String pay_sign_type;

    public String getPayAmount() {
        return pay_amount;
    }

    public String getGameOrderId() {
        return game_order_id;
    }

    public String getGoodsId() {
        return goods_id;
    }

    public String getGoodsName() {
        return goods_name;
    }

    public String getPlayerId() {
        return player_id;
    }

    public String getPlayerName() {
        return player_name;
    }

    public String getPlayerLevel() {
        return player_level;
    }

    public String getVipLevel() {
        return vip_level;
    }

    public String getServerId() {
        return server_id;
    }

    public String getNotifyExt() {
        return notify_ext;
    }

    public String getNotifyURL() {
        return notify_url;
    }

    public String getPaySignType() {
        return pay_sign_type;
    }
}
