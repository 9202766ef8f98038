/*
 * A row in the trading-pair picker that ties a symbol string to its SymbolInfoEntity and holds the
 * row's market figures and flags. getSymbolInfoEntity resolves the entity lazily: it asks
 * SymbolsCoinDao first, then builds a fallback from the symbol split on "-". getSymbol,
 * getShowSymbol and equals all go through that entity. The bean is Parcelable, writing and reading
 * its fields in one fixed order together with the nested entity and ticker.
 */
package com.cylabex.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.cylabex.data.coin.SymbolsCoinDao;
import com.cylabex.utils.NumberUtils;

/**
 * 交易对选择item
 */
@Keep
public class TradeItemBean implements Parcelable {
    public boolean isChecked;
    public boolean isBuy = true;
    private SymbolInfoEntity symbolInfoEntity;
    private double changeRate;
    private double lastDealPrice;
    private String symbol = "";
    private double value;
    private boolean alarm;
    private int mark;
    private boolean favor;
    private int plus;
    private String showSymbol;
    /**
     * Gson maps the JSON key "stick" to this field.
     */
    @SerializedName("stick")
    private boolean top;
    /**
     * Starts as an empty ticker; unparceling replaces it with whatever readParcelable returns.
     */
    public MarketTicker marketTicker = new MarketTicker();


    public TradeItemBean(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Two beans are equal when their entity codes match, not their raw symbol fields, so each call
     * may trigger the entity lookup on both sides. Any other type falls through to Object
     * identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TradeItemBean) {
            return ((TradeItemBean) obj).getSymbol().equals(getSymbol());
        }
        return super.equals(obj);
    }

    public double getChangeRate() {
        return changeRate;
    }

    /**
     * Adds "+" only for a strictly positive rate; zero gets no sign, and negative values carry the
     * minus sign from the formatter, with two decimals requested.
     */
    public String getFormatChangeRate() {
        return (getChangeRate() > 0 ? "+" : "") + NumberUtils.DecimalFormatter.format(getChangeRate(), 2);
    }

    public double getLastDealPrice() {
        return lastDealPrice;
    }

    public int getMark() {
        return mark;
    }

    public int getPlus() {
        return plus;
    }

    /**
     * Built once from the entity symbol with every "-" turned into "/", for example "BTC-USDT"
     * becomes "BTC/USDT", and then cached.
     */
    public String getShowSymbol() {
        if (TextUtils.isEmpty(showSymbol)) {
            showSymbol = getSymbolInfoEntity().getSymbol().replace("-", "/");
        }
        return showSymbol;
    }

    /**
     * Returns the entity's code, so after a DAO lookup it may differ from the symbol field passed
     * to the constructor.
     */
    public String getSymbol() {
        return getSymbolInfoEntity().getCode();
    }

    /**
     * The entity is cached after the first successful resolution. If SymbolsCoinDao has no match,
     * a fallback is built: symbol and code are set to the raw symbol, and the currencies and names
     * are filled only when splitting on "-" gives at least two parts, for example "BTC-USDT" gives
     * "BTC" and "USDT".
     */
    public SymbolInfoEntity getSymbolInfoEntity() {
        if (symbolInfoEntity == null) {
            symbolInfoEntity = SymbolsCoinDao.instance.findSymbol(symbol);
        }
        if (symbolInfoEntity == null) {
            symbolInfoEntity = new SymbolInfoEntity();
            symbolInfoEntity.setSymbol(symbol);
            symbolInfoEntity.setCode(symbol);
            String[] split = symbol.split("-");
            if (split.length > 1) {
                symbolInfoEntity.setBaseCurrency(split[0]);
                symbolInfoEntity.setQuoteCurrency(split[1]);
                symbolInfoEntity.setBaseCurrencyName(split[0]);
                symbolInfoEntity.setQuoteCurrencyName(split[1]);
            }
        }
        return symbolInfoEntity;
    }

    public double getValue() {
        return value;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isFavor() {
        return favor;
    }

    /**
     * True only when plus is exactly 1; any other value, including 2, counts as false.
     */
    public boolean isPlus() {
        return plus == 1;
    }

    public boolean isTop() {
        return top;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setChangeRate(double changeRate) {
        this.changeRate = changeRate;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public void setLastDealPrice(double lastDealPrice) {
        this.lastDealPrice = lastDealPrice;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }

    public void setShowSymbol(String showSymbol) {
        this.showSymbol = showSymbol;
    }

    /**
     * Does not clear the cached entity or showSymbol, so getSymbol keeps returning the old code
     * once the entity was resolved.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolInfoEntity(SymbolInfoEntity symbolInfoEntity) {
        this.symbolInfoEntity = symbolInfoEntity;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The entity may be written as null if it was never resolved. The order must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBuy ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.symbolInfoEntity, flags);
        dest.writeDouble(this.changeRate);
        dest.writeDouble(this.lastDealPrice);
        dest.writeString(this.symbol);
        dest.writeDouble(this.value);
        dest.writeByte(this.alarm ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mark);
        dest.writeByte(this.favor ? (byte) 1 : (byte) 0);
        dest.writeInt(this.plus);
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeString(this.showSymbol);
        dest.writeParcelable(this.marketTicker, flags);
    }

    public TradeItemBean() {
    }

    /**
     * Reads in write order, using each nested type's class loader so readParcelable can find its
     * CREATOR.
     */
    protected TradeItemBean(Parcel in) {
        this.isChecked = in.readByte() != 0;
        this.isBuy = in.readByte() != 0;
        this.symbolInfoEntity = in.readParcelable(SymbolInfoEntity.class.getClassLoader());
        this.changeRate = in.readDouble();
        this.lastDealPrice = in.readDouble();
        this.symbol = in.readString();
        this.value = in.readDouble();
        this.alarm = in.readByte() != 0;
        this.mark = in.readInt();
        this.favor = in.readByte() != 0;
        this.plus = in.readInt();
        this.top = in.readByte() != 0;
        this.showSymbol = in.readString();
        this.marketTicker = in.readParcelable(MarketTicker.class.getClassLoader());
    }

    public static final Creator<TradeItemBean> CREATOR = new Creator<TradeItemBean>() {
        @Override
        public TradeItemBean createFromParcel(Parcel source) {
            return new TradeItemBean(source);
        }

        @Override
        public TradeItemBean[] newArray(int size) {
            return new TradeItemBean[size];
        }
    };
}
