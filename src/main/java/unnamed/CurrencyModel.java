package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class CurrencyModel extends HashMap<String, String> implements ComboBoxModel {

  private String selectedKey = "";

  private void addAndSelect(final String key, final String entry) {
    selectedKey = key;
    put(key, entry);
  }

  public String getCode() {
    return get(selectedKey).substring(0, 3);
  }

  public String getCurrency() {
    return get(selectedKey).split(",")[1].trim();
  }

  public String getCountry() {
    return get(selectedKey).split(",")[0].split("  ")[1];
  }

  @Override
  public Object getSelectedItem() {
    return get(selectedKey);
  }

  @Override
  public void setSelectedItem(Object anItem) {
    select(anItem.toString());
  }

  public void select(String anItem) {
    if (containsKey(anItem)) {
      selectedKey = anItem;
    } else if (containsValue(anItem)) {
      for (Map.Entry<String, String> entry : entrySet()) {
        if (entry.getValue().equalsIgnoreCase(anItem)) {
          selectedKey = entry.getKey();
          return;
        }
      }
    } else {
      addAndSelect(selectedKey, selectedKey);
    }
  }

  @Override
  public void addListDataListener(ListDataListener l) {
  }

  @Override
  public Object getElementAt(int index) {
    if (containsKey(index + "")) {
      return get(index + "");
    } else {
      return null;
    }
  }

  @Override
  public int getSize() {
    return size();
  }

  @Override
  public void removeListDataListener(ListDataListener l) {
  }

  public CurrencyModel() {
    addAndSelect("0", "AED  United Arab Emirates, Dirhams");
    addAndSelect("1", "AFN  Afghanistan, Afghanis");
    addAndSelect("2", "ALL  Albania, Leke");
    addAndSelect("3", "AMD  Armenia, Drams");
    addAndSelect("4", "ANG  Netherlands Antilles, Guilders (also called Florins ");
    addAndSelect("4", "AOA  Angola, Kwanza");
    addAndSelect("5", "ARS  Argentina, Pesos");
    addAndSelect("6", "AUD  Australia, Dollars");
    addAndSelect("7", "AWG  Aruba, Guilders (also called Florins ");
    addAndSelect("8", "AZN  Azerbaijan, New Manats");
    addAndSelect("9", "BAM  Bosnia and Herzegovina, Convertible Marka");
    addAndSelect("10", "BBD  Barbados, Dollars");
    addAndSelect("11", "BDT  Bangladesh, Taka");
    addAndSelect("12", "BGN  Bulgaria, Leva");
    addAndSelect("13", "BHD  Bahrain, Dinars");
    addAndSelect("14", "BIF  Burundi, Francs");
    addAndSelect("15", "BMD  Bermuda, Dollars");
    addAndSelect("16", "BND  Brunei Darussalam, Dollars");
    addAndSelect("17", "BOB  Bolivia, Bolivianos");
    addAndSelect("18", "BRL  Brazil, Brazil Real");
    addAndSelect("19", "BSD  Bahamas, Dollars");
    addAndSelect("20", "BTN  Bhutan, Ngultrum");
    addAndSelect("21", "BWP  Botswana, Pulas");
    addAndSelect("22", "BYR  Belarus, Rubles");
    addAndSelect("23", "BZD  Belize, Dollars");
    addAndSelect("24", "CAD  Canada, Dollars");
    addAndSelect("25", "CDF  Congo/Kinshasa, Congolese Francs");
    addAndSelect("26", "CHF  Switzerland, Francs");
    addAndSelect("27", "CLP  Chile, Pesos");
    addAndSelect("28", "CNY  China, Yuan Renminbi");
    addAndSelect("29", "COP  Colombia, Pesos");
    addAndSelect("30", "CRC  Costa Rica, Colones");
    addAndSelect("31", "CUP  Cuba, Pesos");
    addAndSelect("32", "CVE  Cape Verde, Escudos");
    addAndSelect("34", "CZK  Czech Republic, Koruny");
    addAndSelect("35", "DJF  Djibouti, Francs");
    addAndSelect("36", "DKK  Denmark, Kroner");
    addAndSelect("37", "DOP  Dominican Republic, Pesos");
    addAndSelect("38", "DZD  Algeria, Algeria Dinars");
    addAndSelect("39", "EEK  Estonia, Krooni");
    addAndSelect("40", "EGP  Egypt, Pounds");
    addAndSelect("41", "ERN  Eritrea, Nakfa");
    addAndSelect("42", "ETB  Ethiopia, Birr");
    addAndSelect("43", "EUR  Euro Member Countries, Euro");
    addAndSelect("44", "FJD  Fiji, Dollars");
    addAndSelect("45", "FKP  Falkland Islands (Malvinas), Pounds");
    addAndSelect("46", "GBP  United Kingdom, Pounds");
    addAndSelect("47", "GEL  Georgia, Lari");
    addAndSelect("48", "GGP  Guernsey, Pounds");
    addAndSelect("49", "GHS  Ghana, Cedis");
    addAndSelect("50", "GIP  Gibraltar, Pounds");
    addAndSelect("51", "GMD  Gambia, Dalasi");
    addAndSelect("52", "GNF  Guinea, Francs");
    addAndSelect("53", "GTQ  Guatemala, Quetzales");
    addAndSelect("54", "GYD  Guyana, Dollars");
    addAndSelect("55", "AED  Hong Kong, Dollars");
    addAndSelect("56", "HNL  Honduras, Lempiras");
    addAndSelect("57", "HRK  Croatia, Kuna");
    addAndSelect("58", "HTG  Haiti, Gourdes");
    addAndSelect("59", "HUF  Hungary, Forint");
    addAndSelect("60", "IDR  Indonesia, Rupiahs");
    addAndSelect("61", "ILS  Israel, New Shekels");
    addAndSelect("62", "IMP  Isle of Man, Pounds");
    addAndSelect("63", "INR  India, Rupees");
    addAndSelect("64", "IQD  Iraq, Dinars");
    addAndSelect("65", "IRR  Iran, Rials");
    addAndSelect("66", "ISK  Iceland, Kronur");
    addAndSelect("67", "JEP  Jersey, Pounds");
    addAndSelect("68", "JMD  Jamaica, Dollars");
    addAndSelect("69", "JOD  Jordan, Dinars");
    addAndSelect("70", "JPY  Japan, Yen");
    addAndSelect("71", "KES  Kenya, Shillings");
    addAndSelect("72", "KGS  Kyrgyzstan, Soms");
    addAndSelect("73", "KHR  Cambodia, Riels");
    addAndSelect("74", "KMF  Comoros, Francs");
    addAndSelect("75", "KPW  Korea (North), Won");
    addAndSelect("76", "KRW  Korea (South), Won");
    addAndSelect("77", "KWD  Kuwait, Dinars");
    addAndSelect("78", "KYD  Cayman Islands, Dollars");
    addAndSelect("79", "KZT  Kazakhstan, Tenge");
    addAndSelect("80", "LAK  Laos, Kips");
    addAndSelect("81", "LBP  Lebanon, Pounds");
    addAndSelect("82", "LKR  Sri Lanka, Rupees");
    addAndSelect("83", "LRD  Liberia, Dollars");
    addAndSelect("84", "LSL  Lesotho, Maloti");
    addAndSelect("85", "LTL  Lithuania, Litai");
    addAndSelect("86", "LVL  Latvia, Lati");
    addAndSelect("87", "LYD  Libya, Dinars");
    addAndSelect("88", "MAD  Morocco, Dirhams");
    addAndSelect("89", "MDL  Moldova, Lei");
    addAndSelect("90", "MGA  Madagascar, Ariary");
    addAndSelect("91", "MKD  Macedonia, Denars");
    addAndSelect("92", "MMK  Myanmar (Burma), Kyats");
    addAndSelect("93", "MNT  Mongolia, Tugriks");
    addAndSelect("94", "MOP  Macau, Patacas");
    addAndSelect("95", "MRO  Mauritania, Ouguiyas");
    addAndSelect("97", "MUR  Mauritius, Rupees");
    addAndSelect("98", "MVR  Maldives (Maldive Islands), Rufiyaa");
    addAndSelect("99", "MWK  Malawi, Kwachas");
    addAndSelect("100", "MXN  Mexico, Pesos");
    addAndSelect("101", "MYR  Malaysia, Ringgits");
    addAndSelect("102", "MZN  Mozambique, Meticais");
    addAndSelect("103", "NAD  Namibia, Dollars");
    addAndSelect("105", "=N=  Nigeria, Naira");
    addAndSelect("106", "NIO  Nicaragua, Cordobas");
    addAndSelect("107", "NOK  Norway, Krone");
    addAndSelect("108", "NPR  Nepal, Nepal Rupees");
    addAndSelect("109", "NZD  New Zealand, Dollars");
    addAndSelect("110", "OMR  Oman, Rials");
    addAndSelect("111", "PAB  Panama, Balboa");
    addAndSelect("112", "PEN  Peru, Nuevos Soles");
    addAndSelect("113", "PGK  Papua New Guinea, Kina");
    addAndSelect("114", "PHP  Philippines, Pesos");
    addAndSelect("115", "PKR  Pakistan, Rupees");
    addAndSelect("116", "PLN  Poland, Zlotych");
    addAndSelect("117", "PYG  Paraguay, Guarani");
    addAndSelect("118", "QAR  Qatar, Rials");
    addAndSelect("119", "RON  Romania, New Lei");
    addAndSelect("120", "RSD  Serbia, Dinars");
    addAndSelect("121", "RUB  Russia, Rubles");
    addAndSelect("122", "RWF  Rwanda, Rwanda Francs");
    addAndSelect("123", "SAR  Saudi Arabia, Riyals");
    addAndSelect("124", "SBD  Solomon Islands, Dollars");
    addAndSelect("125", "SCR  Seychelles, Rupees");
    addAndSelect("126", "SDG  Sudan, Pounds");
    addAndSelect("127", "SEK  Sweden, Kronor");
    addAndSelect("128", "SGD  Singapore, Dollars");
    addAndSelect("129", "SHP  Saint Helena, Pounds");
    addAndSelect("130", "SKK  Slovakia, Koruny");
    addAndSelect("131", "SLL  Sierra Leone, Leones");
    addAndSelect("132", "SOS  Somalia, Shillings");
    addAndSelect("133", "SPL  Seborga, Luigini");
    addAndSelect("134", "SRD  Suriname, Dollars");
    addAndSelect("135", "STD  S_o Tome and Principe, Dobras");
    addAndSelect("136", "SVC  El Salvador, Colones");
    addAndSelect("137", "SYP  Syria, Pounds");
    addAndSelect("138", "SZL  Swaziland, Emalangeni");
    addAndSelect("139", "THB  Thailand, Baht");
    addAndSelect("140", "TJS  Tajikistan, Somoni");
    addAndSelect("141", "TMM  Turkmenistan, Manats");
    addAndSelect("142", "TND  Tunisia, Dinars");
    addAndSelect("143", "TOP  Tonga, Pa'anga");
    addAndSelect("144", "TRY  Turkey, New Lira");
    addAndSelect("145", "TTD  Trinidad and Tobago, Dollars");
    addAndSelect("146", "TVD  Tuvalu, Tuvalu Dollars");
    addAndSelect("147", "TWD  Taiwan, New Dollars");
    addAndSelect("148", "TZS  Tanzania, Shillings");
    addAndSelect("149", "UAH  Ukraine, Hryvnia");
    addAndSelect("150", "UGX  Uganda, Shillings");
    addAndSelect("151", "$  United States of America, Dollars");
    addAndSelect("152", "UYU  Uruguay, Pesos");
    addAndSelect("153", "UZS  Uzbekistan, Sums");
    addAndSelect("154", "VEF  Venezuela, Bolivares Fuertes");
    addAndSelect("155", "VND  Viet Nam, Dong");
    addAndSelect("156", "VUV  Vanuatu, Vatu");
    addAndSelect("157", "WST  Samoa, Tala");
    addAndSelect("158", "XAF  Communaut_ Financi_re Africaine BEAC, Francs");
    addAndSelect("159", "XAG  Silver, Ounces");
    addAndSelect("160", "XAU  Gold, Ounces");
    addAndSelect("161", "XCD  East Caribbean, Dollars");
    addAndSelect("162", "XDR  International Monetary Fund (IMF), Special Drawing Rights");
    addAndSelect("163", "XOF  Communaut_ Financi_re Africaine BCEAO, Francs");
    addAndSelect("164", "XPD  Palladium, Ounces");
    addAndSelect("165", "XPF  Comptoirs Fran_ais du Pacifique, Francs");
    addAndSelect("166", "XPT  Platinum, Ounces");
    addAndSelect("167", "YER  Yemen, Rials");
    addAndSelect("168", "ZAR  South Africa, Rand");
    addAndSelect("169", "ZMK  Zambia, Kwacha");
    addAndSelect("170", "ZWD  Zimbabwe, Zimbabwe Dollars");
  }
}
