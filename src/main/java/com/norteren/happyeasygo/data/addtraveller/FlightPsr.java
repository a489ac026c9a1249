/*
 * Holds one flight passenger's entry as a serializable bean and checks whether it is complete
 * enough to book. Passport number, expiry and nationality live in the fields cardNo, cardValid and
 * country and are read and written through passport-style accessors. isLegal picks the required
 * fields from the passenger type, the birthdate flag and a flag for document data. updatePsr
 * copies another entry's values into this one, and travellerInfoIsNotComplete is isLegal with
 * document data not required.
 */
package com.norteren.happyeasygo.data.addtraveller;

import android.text.TextUtils;

import com.norteren.heglibrary.common.RegularUtil;

import java.io.Serializable;

public class FlightPsr implements Serializable {
    private String title;
    private String passengerFirstName;
    private String passengerLastName;

    private String birthDate;
    private String cardNo; //证件号
    private String cardValid; //证件有效期
    private String country; //国籍
    private int sex;

    /**
     * Compared against Type ordinals, so NON is 0, ADULTS 1, CHILDREN 2 and INFANTS 3; reordering
     * the enum changes what stored values mean.
     */
    private int passengerType; //Type.Adult||CHILDREN||INFANTS的ordinal
    private String typeName;
    private int index;

    private boolean birthdateRequired;//是否需要生日
    private boolean needEmailAndPhone;

    public String getPassportNo() {
        return cardNo;
    }

    public void setPassportNo(String passportNo) {
        this.cardNo = passportNo;
    }

    public String getExpiryDate() {
        return cardValid;
    }

    public void setExpiryDate(String expiryDate) {
        this.cardValid = expiryDate;
    }

    public String getNationality() {
        return country;
    }

    public void setNationality(String nationality) {
        this.country = nationality;
    }

    public boolean isBirthDayRequire(){
        return birthdateRequired;
    }

    public void setBirthDayRequire(boolean require){
        this.birthdateRequired=require;
    }


    public enum Type{
        NON,ADULTS,CHILDREN,INFANTS
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getPassengerFirstName() {
        return passengerFirstName;
    }

    public void setPassengerFirstName(String passengerFirstName) {
        this.passengerFirstName = passengerFirstName;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public void setPassengerLastName(String passengerLastName) {
        this.passengerLastName = passengerLastName;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Both names must be non-empty and pass RegularUtil.isCorrectName, and title is required in
     * every branch. The birth date is skipped only for an adult whose birthdateRequired is false,
     * and isNation adds passport number, expiry and nationality. Example: passengerType 1,
     * birthdateRequired false, isNation false, with a title and valid names, passes with an empty
     * birthDate; the same entry with passengerType 2 fails.
     */
    public boolean isLegal(boolean isNation){
        boolean isNameLegal = !TextUtils.isEmpty(passengerFirstName)&&RegularUtil.isCorrectName(passengerFirstName);
        boolean isFamilyNameLegal = !TextUtils.isEmpty(passengerLastName)&& RegularUtil.isCorrectName(passengerLastName);
        if(!birthdateRequired&&Type.ADULTS.ordinal()==passengerType){
            if(isNation){
                if(TextUtils.isEmpty(title)||!isNameLegal||!isFamilyNameLegal
                        ||TextUtils.isEmpty(cardNo)||TextUtils.isEmpty(cardValid)||TextUtils.isEmpty(country)){
                    return false;
                }
            }else{
                if(TextUtils.isEmpty(title)||!isNameLegal||!isFamilyNameLegal ){
                    return false;
                }
            }
        }else{
            if(isNation){
                if(TextUtils.isEmpty(title)||!isNameLegal||!isFamilyNameLegal||TextUtils.isEmpty(birthDate)
                        ||TextUtils.isEmpty(cardNo)||TextUtils.isEmpty(cardValid)||TextUtils.isEmpty(country)){
                    return false;
                }
            }else{
                if(TextUtils.isEmpty(title)||!isNameLegal||!isFamilyNameLegal||TextUtils.isEmpty(birthDate)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Title, sex, names and birth date are always copied, and the three document fields only when
     * isIN is true, so with false this entry keeps its own passport data. psr must not be null,
     * since its getters are called directly.
     */
    public void updatePsr(FlightPsr psr,boolean isIN){
        setTitle(psr.getTitle());
        setSex(psr.getSex());
        setPassengerFirstName(psr.getPassengerFirstName());
        setPassengerLastName(psr.getPassengerLastName());
        setBirthDate(psr.getBirthDate());
        if(isIN){
            setPassportNo(psr.getPassportNo());
            setExpiryDate(psr.getExpiryDate());
            setNationality(psr.getNationality());
        }
    }

    public void setNeedEmailAndPhone(boolean needEmailAndPhone) {
        this.needEmailAndPhone = needEmailAndPhone;
    }

    /**
     * Passes false, so document fields never count here; only title, names and, where isLegal
     * requires it, birth date decide the result.
     */
    public boolean travellerInfoIsNotComplete() {
        return !isLegal(false);
    }
}
