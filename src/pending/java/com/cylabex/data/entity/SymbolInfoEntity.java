/*
 * A Parcelable holder for one trading pair's settings: codes, currency names, fee rates, size
 * limits and the string increments for price, quote and base amounts. Several getters fill in a
 * value the first time they are read and store it back in the field. Names come from splitting the
 * symbol on "-", increments fall back to a fixed default, and precisions are computed once through
 * NumberUtils. writeToParcel and the Parcel constructor must keep the same field order, and they
 * copy the raw fields, so a getter default only travels once that getter has run.
 */
package com.cylabex.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.cylabex.utils.NumberUtils;

@Keep
public class SymbolInfoEntity implements Parcelable {
    /**
     * code and symbol start as empty strings so that the getters splitting or checking the symbol
     * have a value before any setter runs; getSymbol still replaces a null that a setter stores
     * later.
     */
    private String code = "";
    private String symbol = "";
    private String baseCurrency;
    private String quoteCurrency;
    /**
     * Starts empty so that getQuoteCurrencyName derives it from the symbol on first read;
     * baseCurrencyName starts null for the same reason in getBaseCurrencyName.
     */
    private String quoteCurrencyName = "";
    private String baseCurrencyName;
    private int mark;
    private int board;
    private int weight;
    private boolean enableTrading;
    private String disabledTip;
    private boolean display;
    private String market;
    private String feeCode;
    private boolean isMarginEnabled;
    private double makerFeeRate;
    private double takerFeeRate;
    private String quoteIncrement;//价格精度增量
    /**
     * Each precision field uses -1 to mean not yet computed; its getter computes it from the
     * matching increment string and caches the result through the setter.
     */
    private int quoteIncrementPrecision = -1;
    private int quoteIncrementPrecisionTrade = -1;
    private String baseIncrement;//数量精度增量
    private int baseIncrementPrecision = -1;
    private int baseIncrementPrecisionTrade = -1;

    private String priceIncrement;
    private int priceIncrementPrecision = -1;
    private int priceIncrementPrecisionTrade = -1;


    private double quoteMinSize;
    private double quoteMaxSize;
    private double baseMinSize;//数字货币最小购买量
    private double baseMaxSize;
    /**
     * Defaults to 0.1, and getPriceLimitRate also turns a stored 0.0 back into 0.1, so a zero from
     * a setter or a parcel never reaches callers.
     */
    private double priceLimitRate = 0.1;


    public String getBaseCurrency() {
        return baseCurrency;
    }

    /**
     * Takes the part before the first "-" and caches it: "BTC-USDT" gives "BTC", and a symbol with
     * no "-" gives the whole symbol.
     */
    public String getBaseCurrencyName() {
        if (baseCurrencyName == null) {
            baseCurrencyName = symbol.split("-")[0];
        }
        return baseCurrencyName;
    }

    /**
     * An empty or null increment is replaced by "0.00000001" and written back to the field, so the
     * default also reaches later parcel writes and precision calls.
     */
    public String getBaseIncrement() {
        if (TextUtils.isEmpty(baseIncrement)) {
            baseIncrement = "0.00000001";
        }
        return baseIncrement;
    }

    /**
     * Computed only while the field is still -1; a later setBaseIncrement does not reset it, so
     * the cached precision stays until the field is set back to -1.
     */
    public int getBaseIncrementPrecision() {
        if (baseIncrementPrecision == -1) {
            setBaseIncrementPrecision(NumberUtils.getPrecision(getBaseIncrement()));
        }
        return baseIncrementPrecision;
    }

    /**
     * Uses NumberUtils.getTradePrecision on the same increment string and caches the result in its
     * own field, apart from getBaseIncrementPrecision.
     */
    public int getBaseIncrementPrecisionTrade() {
        if (baseIncrementPrecisionTrade == -1) {
            setBaseIncrementPrecisionTrade(NumberUtils.getTradePrecision(getBaseIncrement()));
        }
        return baseIncrementPrecisionTrade;
    }

    public double getBaseMaxSize() {
        return baseMaxSize;
    }

    public double getBaseMinSize() {
        return baseMinSize;
    }

    public int getBoard() {
        return board;
    }

    public String getCode() {
        return code;
    }

    public String getDisabledTip() {
        return disabledTip;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public double getMakerFeeRate() {
        return makerFeeRate;
    }

    public int getMark() {
        return mark;
    }

    public String getMarket() {
        return market;
    }

    public String getPriceIncrement() {
        if (TextUtils.isEmpty(priceIncrement)) {
            priceIncrement = "0.00000001";
        }
        return priceIncrement;
    }

    /**
     * Works like the base precision getter, using getPriceIncrement and its "0.00000001" fallback.
     */
    public int getPriceIncrementPrecision() {
        if (priceIncrementPrecision == -1) {
            setPriceIncrementPrecision(NumberUtils.getPrecision(getPriceIncrement()));
        }
        return priceIncrementPrecision;
    }

    /**
     * The trade variant of the price precision, cached apart from getPriceIncrementPrecision in
     * the same -1 way.
     */
    public int getPriceIncrementPrecisionTrade() {
        if (priceIncrementPrecisionTrade == -1) {
            setPriceIncrementPrecisionTrade(NumberUtils.getTradePrecision(getPriceIncrement()));
        }
        return priceIncrementPrecisionTrade;
    }

    public double getPriceLimitRate() {
        if (priceLimitRate == 0.0) {
            priceLimitRate = 0.1;
        }
        return priceLimitRate;
    }

    public String getQuoteCurrency() {
        return quoteCurrency;
    }

    /**
     * Filled only when the stored name is empty and the symbol contains "-": "BTC-USDT" gives
     * "USDT", while "A-B-C" gives the second part "B". With no "-" the stored value is returned
     * unchanged, so it may still be empty or null.
     */
    public String getQuoteCurrencyName() {
        if (TextUtils.isEmpty(quoteCurrencyName)) {
            if (symbol.contains("-")) {
                quoteCurrencyName = symbol.split("-")[1];
            }
        }
        return quoteCurrencyName;
    }

    public String getQuoteIncrement() {
        if (TextUtils.isEmpty(quoteIncrement)) {
            quoteIncrement = "0.00000001";
        }
        return quoteIncrement;
    }

    /**
     * Cached on first use from getQuoteIncrement, with its default applied when the increment is
     * empty.
     */
    public int getQuoteIncrementPrecision() {
        if (quoteIncrementPrecision == -1) {
            setQuoteIncrementPrecision(NumberUtils.getPrecision(getQuoteIncrement()));
        }
        return quoteIncrementPrecision;
    }

    public int getQuoteIncrementPrecisionTrade() {
        if (quoteIncrementPrecisionTrade == -1) {
            setQuoteIncrementPrecisionTrade(NumberUtils.getTradePrecision(getQuoteIncrement()));
        }
        return quoteIncrementPrecisionTrade;
    }

    public double getQuoteMaxSize() {
        return quoteMaxSize;
    }

    public double getQuoteMinSize() {
        return quoteMinSize;
    }

    /**
     * A null symbol is replaced by "" and stored, so callers of this getter never see null.
     */
    public String getSymbol() {
        if (symbol == null) {
            symbol = "";
        }
        return symbol;
    }

    /**
     * A taker rate of exactly 0 is treated as unset and replaced by 0.001, which is then stored.
     * makerFeeRate gets no such default.
     */
    public double getTakerFeeRate() {
        if (takerFeeRate == 0) {
            takerFeeRate = 0.001;
        }
        return takerFeeRate;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isDisplay() {
        return display;
    }

    public boolean isEnableTrading() {
        return enableTrading;
    }

    public boolean isMarginEnabled() {
        return isMarginEnabled;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setBaseCurrencyName(String baseCurrencyName) {
        this.baseCurrencyName = baseCurrencyName;
    }

    /**
     * Leaves both cached base precisions as they are; set them to -1 if they must follow the new
     * increment.
     */
    public void setBaseIncrement(String baseIncrement) {
        this.baseIncrement = baseIncrement;
    }

    public void setBaseIncrementPrecision(int baseIncrementPrecision) {
        this.baseIncrementPrecision = baseIncrementPrecision;
    }

    public void setBaseIncrementPrecisionTrade(int baseIncrementPrecisionTrade) {
        this.baseIncrementPrecisionTrade = baseIncrementPrecisionTrade;
    }

    public void setBaseMaxSize(double baseMaxSize) {
        this.baseMaxSize = baseMaxSize;
    }

    public void setBaseMinSize(double baseMinSize) {
        this.baseMinSize = baseMinSize;
    }

    public void setBoard(int board) {
        this.board = board;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisabledTip(String disabledTip) {
        this.disabledTip = disabledTip;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setEnableTrading(boolean enableTrading) {
        this.enableTrading = enableTrading;
    }

    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }

    public void setMakerFeeRate(double makerFeeRate) {
        this.makerFeeRate = makerFeeRate;
    }

    public void setMarginEnabled(boolean marginEnabled) {
        isMarginEnabled = marginEnabled;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPriceIncrement(String priceIncrement) {
        this.priceIncrement = priceIncrement;
    }

    public void setPriceIncrementPrecision(int priceIncrementPrecision) {
        this.priceIncrementPrecision = priceIncrementPrecision;
    }

    public void setPriceIncrementPrecisionTrade(int priceIncrementPrecisionTrade) {
        this.priceIncrementPrecisionTrade = priceIncrementPrecisionTrade;
    }

    public void setPriceLimitRate(double priceLimitRate) {
        this.priceLimitRate = priceLimitRate;
    }

    public void setQuoteCurrency(String quoteCurrency) {
        this.quoteCurrency = quoteCurrency;
    }

    public void setQuoteCurrencyName(String quoteCurrencyName) {
        this.quoteCurrencyName = quoteCurrencyName;
    }

    public void setQuoteIncrement(String quoteIncrement) {
        this.quoteIncrement = quoteIncrement;
    }

    public void setQuoteIncrementPrecision(int quoteIncrementPrecision) {
        this.quoteIncrementPrecision = quoteIncrementPrecision;
    }

    public void setQuoteIncrementPrecisionTrade(int quoteIncrementPrecisionTrade) {
        this.quoteIncrementPrecisionTrade = quoteIncrementPrecisionTrade;
    }

    public void setQuoteMaxSize(double quoteMaxSize) {
        this.quoteMaxSize = quoteMaxSize;
    }

    public void setQuoteMinSize(double quoteMinSize) {
        this.quoteMinSize = quoteMinSize;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTakerFeeRate(double takerFeeRate) {
        this.takerFeeRate = takerFeeRate;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * The write order must match the Parcel constructor field for field. Booleans go out as single
     * bytes (1 or 0). Raw fields are written rather than getter results, so a null name or a 0
     * taker rate goes out as stored unless its getter ran first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.symbol);
        dest.writeString(this.baseCurrency);
        dest.writeString(this.quoteCurrency);
        dest.writeString(this.quoteCurrencyName);
        dest.writeString(this.baseCurrencyName);
        dest.writeInt(this.mark);
        dest.writeInt(this.board);
        dest.writeInt(this.weight);
        dest.writeByte(this.enableTrading ? (byte) 1 : (byte) 0);
        dest.writeString(this.disabledTip);
        dest.writeByte(this.display ? (byte) 1 : (byte) 0);
        dest.writeString(this.market);
        dest.writeString(this.feeCode);
        dest.writeByte(this.isMarginEnabled ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.makerFeeRate);
        dest.writeDouble(this.takerFeeRate);
        dest.writeString(this.quoteIncrement);
        dest.writeInt(this.quoteIncrementPrecision);
        dest.writeInt(this.quoteIncrementPrecisionTrade);
        dest.writeString(this.baseIncrement);
        dest.writeInt(this.baseIncrementPrecision);
        dest.writeInt(this.baseIncrementPrecisionTrade);
        dest.writeString(this.priceIncrement);
        dest.writeInt(this.priceIncrementPrecision);
        dest.writeInt(this.priceIncrementPrecisionTrade);
        dest.writeDouble(this.quoteMinSize);
        dest.writeDouble(this.quoteMaxSize);
        dest.writeDouble(this.baseMinSize);
        dest.writeDouble(this.baseMaxSize);
        dest.writeDouble(this.priceLimitRate);
    }

    public SymbolInfoEntity() {
    }

    /**
     * Reads back in the exact write order; a byte other than 0 becomes true. A precision of -1
     * comes back as -1, so it is still computed lazily after unparceling.
     */
    protected SymbolInfoEntity(Parcel in) {
        this.code = in.readString();
        this.symbol = in.readString();
        this.baseCurrency = in.readString();
        this.quoteCurrency = in.readString();
        this.quoteCurrencyName = in.readString();
        this.baseCurrencyName = in.readString();
        this.mark = in.readInt();
        this.board = in.readInt();
        this.weight = in.readInt();
        this.enableTrading = in.readByte() != 0;
        this.disabledTip = in.readString();
        this.display = in.readByte() != 0;
        this.market = in.readString();
        this.feeCode = in.readString();
        this.isMarginEnabled = in.readByte() != 0;
        this.makerFeeRate = in.readDouble();
        this.takerFeeRate = in.readDouble();
        this.quoteIncrement = in.readString();
        this.quoteIncrementPrecision = in.readInt();
        this.quoteIncrementPrecisionTrade = in.readInt();
        this.baseIncrement = in.readString();
        this.baseIncrementPrecision = in.readInt();
        this.baseIncrementPrecisionTrade = in.readInt();
        this.priceIncrement = in.readString();
        this.priceIncrementPrecision = in.readInt();
        this.priceIncrementPrecisionTrade = in.readInt();
        this.quoteMinSize = in.readDouble();
        this.quoteMaxSize = in.readDouble();
        this.baseMinSize = in.readDouble();
        this.baseMaxSize = in.readDouble();
        this.priceLimitRate = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel.readParcelable and by the Android framework to rebuild entities through the
     * protected Parcel constructor.
     */
    public static final Creator<SymbolInfoEntity> CREATOR = new Creator<SymbolInfoEntity>() {
        @Override
        public SymbolInfoEntity createFromParcel(Parcel source) {
            return new SymbolInfoEntity(source);
        }

        @Override
        public SymbolInfoEntity[] newArray(int size) {
            return new SymbolInfoEntity[size];
        }
    };
}
