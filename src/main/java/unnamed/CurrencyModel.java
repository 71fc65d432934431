/*
 * Swing combo-box model for currencies, built on a HashMap from the decimal strings "0" to "168"
 * to texts of the form "CODE  Country, Currency name". In these texts the code and the country are
 * separated by two spaces. The current entry is held as a key; select and setSelectedItem move it.
 * getSelectedItem, getCode, getCurrency and getCountry each read the selected text, and the last
 * three cut their part out of it. The constructor adds every entry through addAndSelect, so the
 * last one added is selected when construction ends.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class CurrencyModel extends HashMap<String, String> implements ComboBoxModel {

  /**
   * Key of the current entry. While it is "" or names no entry, get returns null, getSelectedItem
   * returns null, and getCode, getCurrency and getCountry throw NullPointerException.
   */
  private String selectedKey = "";

  /**
   * Selecting on every insert leaves the last entry as the initial selection; a repeated key would
   * replace the earlier text.
   */
  private void addAndSelect(final String key, final String entry) {
    selectedKey = key;
    put(key, entry);
  }

  /**
   * Takes a fixed three characters, so the code must fill the first three places. "AED  United
   * Arab Emirates, Dirhams" gives "AED", but "$  United States of America, Dollars" gives "$"
   * followed by two spaces.
   */
  public String getCode() {
    return get(selectedKey).substring(0, 3);
  }

  /**
   * Takes the text between the first and second comma, trimmed. "ANG  Netherlands Antilles,
   * Guilders (also called Florins " gives "Guilders (also called Florins". A text with no comma
   * throws ArrayIndexOutOfBoundsException, and anything after a second comma is dropped.
   */
  public String getCurrency() {
    return get(selectedKey).split(",")[1].trim();
  }

  /**
   * Cuts the text before the first comma, then splits on the two-space separator. "KPW  Korea
   * (North), Won" becomes "KPW  Korea (North)" and then "Korea (North)". With a single space the
   * second split yields one piece, and index 1 throws ArrayIndexOutOfBoundsException.
   */
  public String getCountry() {
    return get(selectedKey).split(",")[0].split("  ")[1];
  }

  @Override
  public Object getSelectedItem() {
    return get(selectedKey);
  }

  /**
   * anItem must not be null, since toString is called on it. The call goes through select, so a
   * position string is accepted as well as a full text.
   */
  @Override
  public void setSelectedItem(Object anItem) {
    select(anItem.toString());
  }

  /**
   * A key match comes first, so "70" selects "JPY  Japan, Yen". A value must equal the full text
   * exactly, both spaces included, before the case-insensitive loop runs. "JPY" alone matches
   * nothing and leaves the selection unchanged.
   */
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
      // an item that is not in the list leaves the selection as it is
    }
  }

  /**
   * The listener is not stored, so no ListDataEvent is sent when the selection or contents change.
   */
  @Override
  public void addListDataListener(ListDataListener l) {
  }

  /**
   * The position is turned into its key string, so list order follows the keys given in the
   * constructor. Positions such as -1 or 169 give null.
   */
  @Override
  public Object getElementAt(int index) {
    if (containsKey(index + "")) {
      return get(index + "");
    } else {
      return null;
    }
  }

  /**
   * Returns 169 after construction. Every position below that count resolves only while the keys
   * run from "0" to "168" with no gaps.
   */
  @Override
  public int getSize() {
    return size();
  }

  @Override
  public void removeListDataListener(ListDataListener l) {
  }

  /**
   * Keys 0 to 168 are consecutive. New entries need a three-character code, two spaces, the
   * country, a comma, then the currency name, or getCode, getCountry and getCurrency cut the wrong
   * parts.
   */
  public CurrencyModel() {
    addAndSelect("0", "AED  United Arab Emirates, Dirhams");
    addAndSelect("1", "AFN  Afghanistan, Afghanis");
    addAndSelect("2", "ALL  Albania, Leke");
    addAndSelect("3", "AMD  Armenia, Drams");
    addAndSelect("4", "ANG  Netherlands Antilles, Guilders (also called Florins ");
    addAndSelect("5", "AOA  Angola, Kwanza");
    addAndSelect("6", "ARS  Argentina, Pesos");
    addAndSelect("7", "AUD  Australia, Dollars");
    addAndSelect("8", "AWG  Aruba, Guilders (also called Florins ");
    addAndSelect("9", "AZN  Azerbaijan, New Manats");
    addAndSelect("10", "BAM  Bosnia and Herzegovina, Convertible Marka");
    addAndSelect("11", "BBD  Barbados, Dollars");
    addAndSelect("12", "BDT  Bangladesh, Taka");
    addAndSelect("13", "BGN  Bulgaria, Leva");
    addAndSelect("14", "BHD  Bahrain, Dinars");
    addAndSelect("15", "BIF  Burundi, Francs");
    addAndSelect("16", "BMD  Bermuda, Dollars");
    addAndSelect("17", "BND  Brunei Darussalam, Dollars");
    addAndSelect("18", "BOB  Bolivia, Bolivianos");
    addAndSelect("19", "BRL  Brazil, Brazil Real");
    addAndSelect("20", "BSD  Bahamas, Dollars");
    addAndSelect("21", "BTN  Bhutan, Ngultrum");
    addAndSelect("22", "BWP  Botswana, Pulas");
    addAndSelect("23", "BYR  Belarus, Rubles");
    addAndSelect("24", "BZD  Belize, Dollars");
    addAndSelect("25", "CAD  Canada, Dollars");
    addAndSelect("26", "CDF  Congo/Kinshasa, Congolese Francs");
    addAndSelect("27", "CHF  Switzerland, Francs");
    addAndSelect("28", "CLP  Chile, Pesos");
    addAndSelect("29", "CNY  China, Yuan Renminbi");
    addAndSelect("30", "COP  Colombia, Pesos");
    addAndSelect("31", "CRC  Costa Rica, Colones");
    addAndSelect("32", "CUP  Cuba, Pesos");
    addAndSelect("33", "CVE  Cape Verde, Escudos");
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
    addAndSelect("55", "HKD  Hong Kong, Dollars");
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
    addAndSelect("96", "MUR  Mauritius, Rupees");
    addAndSelect("97", "MVR  Maldives (Maldive Islands), Rufiyaa");
    addAndSelect("98", "MWK  Malawi, Kwachas");
    addAndSelect("99", "MXN  Mexico, Pesos");
    addAndSelect("100", "MYR  Malaysia, Ringgits");
    addAndSelect("101", "MZN  Mozambique, Meticais");
    addAndSelect("102", "NAD  Namibia, Dollars");
    addAndSelect("103", "=N=  Nigeria, Naira");
    addAndSelect("104", "NIO  Nicaragua, Cordobas");
    addAndSelect("105", "NOK  Norway, Krone");
    addAndSelect("106", "NPR  Nepal, Nepal Rupees");
    addAndSelect("107", "NZD  New Zealand, Dollars");
    addAndSelect("108", "OMR  Oman, Rials");
    addAndSelect("109", "PAB  Panama, Balboa");
    addAndSelect("110", "PEN  Peru, Nuevos Soles");
    addAndSelect("111", "PGK  Papua New Guinea, Kina");
    addAndSelect("112", "PHP  Philippines, Pesos");
    addAndSelect("113", "PKR  Pakistan, Rupees");
    addAndSelect("114", "PLN  Poland, Zlotych");
    addAndSelect("115", "PYG  Paraguay, Guarani");
    addAndSelect("116", "QAR  Qatar, Rials");
    addAndSelect("117", "RON  Romania, New Lei");
    addAndSelect("118", "RSD  Serbia, Dinars");
    addAndSelect("119", "RUB  Russia, Rubles");
    addAndSelect("120", "RWF  Rwanda, Rwanda Francs");
    addAndSelect("121", "SAR  Saudi Arabia, Riyals");
    addAndSelect("122", "SBD  Solomon Islands, Dollars");
    addAndSelect("123", "SCR  Seychelles, Rupees");
    addAndSelect("124", "SDG  Sudan, Pounds");
    addAndSelect("125", "SEK  Sweden, Kronor");
    addAndSelect("126", "SGD  Singapore, Dollars");
    addAndSelect("127", "SHP  Saint Helena, Pounds");
    addAndSelect("128", "SKK  Slovakia, Koruny");
    addAndSelect("129", "SLL  Sierra Leone, Leones");
    addAndSelect("130", "SOS  Somalia, Shillings");
    addAndSelect("131", "SPL  Seborga, Luigini");
    addAndSelect("132", "SRD  Suriname, Dollars");
    addAndSelect("133", "STD  S_o Tome and Principe, Dobras");
    addAndSelect("134", "SVC  El Salvador, Colones");
    addAndSelect("135", "SYP  Syria, Pounds");
    addAndSelect("136", "SZL  Swaziland, Emalangeni");
    addAndSelect("137", "THB  Thailand, Baht");
    addAndSelect("138", "TJS  Tajikistan, Somoni");
    addAndSelect("139", "TMM  Turkmenistan, Manats");
    addAndSelect("140", "TND  Tunisia, Dinars");
    addAndSelect("141", "TOP  Tonga, Pa'anga");
    addAndSelect("142", "TRY  Turkey, New Lira");
    addAndSelect("143", "TTD  Trinidad and Tobago, Dollars");
    addAndSelect("144", "TVD  Tuvalu, Tuvalu Dollars");
    addAndSelect("145", "TWD  Taiwan, New Dollars");
    addAndSelect("146", "TZS  Tanzania, Shillings");
    addAndSelect("147", "UAH  Ukraine, Hryvnia");
    addAndSelect("148", "UGX  Uganda, Shillings");
    addAndSelect("149", "$  United States of America, Dollars");
    addAndSelect("150", "UYU  Uruguay, Pesos");
    addAndSelect("151", "UZS  Uzbekistan, Sums");
    addAndSelect("152", "VEF  Venezuela, Bolivares Fuertes");
    addAndSelect("153", "VND  Viet Nam, Dong");
    addAndSelect("154", "VUV  Vanuatu, Vatu");
    addAndSelect("155", "WST  Samoa, Tala");
    addAndSelect("156", "XAF  Communaut_ Financi_re Africaine BEAC, Francs");
    addAndSelect("157", "XAG  Silver, Ounces");
    addAndSelect("158", "XAU  Gold, Ounces");
    addAndSelect("159", "XCD  East Caribbean, Dollars");
    addAndSelect("160", "XDR  International Monetary Fund (IMF), Special Drawing Rights");
    addAndSelect("161", "XOF  Communaut_ Financi_re Africaine BCEAO, Francs");
    addAndSelect("162", "XPD  Palladium, Ounces");
    addAndSelect("163", "XPF  Comptoirs Fran_ais du Pacifique, Francs");
    addAndSelect("164", "XPT  Platinum, Ounces");
    addAndSelect("165", "YER  Yemen, Rials");
    addAndSelect("166", "ZAR  South Africa, Rand");
    addAndSelect("167", "ZMK  Zambia, Kwacha");
    // Added last, so it is selected after construction: getCode gives "ZWD", getCountry "Zimbabwe"
    // and getCurrency "Zimbabwe Dollars".
    addAndSelect("168", "ZWD  Zimbabwe, Zimbabwe Dollars");
  }
}
