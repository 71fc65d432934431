/*
 * Swing combo-box model for countries, built on a HashMap whose keys are the decimal strings "0"
 * to "246" and whose values read "Name-CODE". The selection is held as a key, not as a value.
 * select and setSelectedItem move it, either by key or by a value match that is exact and then
 * case-insensitive. getSelectedItem and getCode read it, and getElementAt maps a list position
 * back to its key. The constructor fills the map through addEntry, which also selects each new
 * entry, so the last entry added ends up selected.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class CountryModel extends HashMap<String, String> implements ComboBoxModel {

  /**
   * Key of the current entry; it stays "" only until the first addEntry. While it names no entry,
   * getSelectedItem returns null and getCode throws NullPointerException.
   */
  private String selectedKey = "";

  /**
   * Turns the position into its decimal string, so position 12 is stored under "12", which is the
   * form getElementAt looks up.
   */
  private void addEntry(int index, String entry) {
    addAndSelect(String.valueOf(index), entry);
  }

  /**
   * Selecting on every insert is what leaves the last entry added as the initial selection; put
   * replaces the earlier value if a key is repeated.
   */
  private void addAndSelect(final String key, final String entry) {
    selectedKey = key;
    put(key, entry);
  }

  /**
   * Example: "Guinea-Bissau-GW" yields "GW" rather than "Bissau-GW", and "Heard And Mc Donald -HM"
   * yields "HM" once trimmed. Right after construction, with nothing else selected, the result is
   * "ZZ".
   */
  public String getCode() {
    // the code follows the last hyphen: a name may hold one too
    return get(selectedKey).substring(get(selectedKey).lastIndexOf('-') + 1).trim();
  }

  @Override
  public Object getSelectedItem() {
    return get(selectedKey);
  }

  /**
   * anItem must not be null, since toString is called on it. The call goes through select, so a
   * position string such as "5" works as well as a full entry text.
   */
  @Override
  public void setSelectedItem(Object anItem) {
    select(anItem.toString());
  }

  /**
   * A key match is tried first, so "36" selects "Canada-CA". containsValue is exact and
   * case-sensitive, so the equalsIgnoreCase loop only runs once an exact match is known to exist.
   * The loop returns at the first hit in HashMap iteration order. "canada-ca" passes neither test
   * and leaves the selection unchanged.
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
   * The position is looked up as a key, so the list order follows the indices given to addEntry,
   * not HashMap iteration order. A position with no key, such as -1 or 247, gives null.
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
   * Counts map entries, which equals the number of positions only while the keys run from "0" with
   * no gaps. An entry put under any other key would be counted here but never reached by
   * getElementAt.
   */
  @Override
  public int getSize() {
    return size();
  }

  @Override
  public void removeListDataListener(ListDataListener l) {
  }

  /**
   * Entries use the consecutive indices 0 to 246, 247 in all. New entries must keep the indices
   * consecutive and put the code after the last hyphen, since getCode reads it from there.
   */
  public CountryModel() {
    addEntry(0, "Albania-AL");
    addEntry(1, "Algeria-DZ");
    addEntry(2, "American Samoa-AS");
    addEntry(3, "Andorra-AD");
    addEntry(4, "Angola-AO");
    addEntry(5, "Anguilla-AI");
    addEntry(6, "Antarctica-AQ");
    addEntry(7, "Antigua And Barbuda-AG");
    addEntry(8, "Argentina-AR");
    addEntry(9, "Armenia-AM");
    addEntry(10, "Aruba-AW");
    addEntry(11, "Australia-AU");
    addEntry(12, "Austria-AT");
    addEntry(13, "Azerbaijan-AZ");
    addEntry(14, "Bahamas-BS");
    addEntry(15, "Bahrain-BH");
    addEntry(16, "Bangladesh-BD");
    addEntry(17, "Barbados-BB");
    addEntry(18, "Belarus-BY");
    addEntry(19, "Belgium-BE");
    addEntry(20, "Belize-BZ");
    addEntry(21, "Benin-BJ");
    addEntry(22, "Bermuda-BM");
    addEntry(23, "Bhutan-BT");
    addEntry(24, "Bolivia-BO");
    addEntry(25, "Bosnia And Herzegowi-BA");
    addEntry(26, "Botswana-BW");
    addEntry(27, "Bouvet Island-BV");
    addEntry(28, "Brazil-BR");
    addEntry(29, "British Indian Ocean-IO");
    addEntry(30, "Brunei Darussalam-BN");
    addEntry(31, "Bulgaria-BG");
    addEntry(32, "Burkina Faso-BF");
    addEntry(33, "Burundi-BI");
    addEntry(34, "Cambodia-KH");
    addEntry(35, "Cameroon-CM");
    addEntry(36, "Canada-CA");
    addEntry(37, "Cape Verde-CV");
    addEntry(38, "Cayman Islands-KY");
    addEntry(39, "Central African Repu-CF");
    addEntry(40, "Chad-TD");
    addEntry(41, "Chile-CL");
    addEntry(42, "China-CN");
    addEntry(43, "Christmas Island-CX");
    addEntry(44, "Cocos (Keeling Islan-CC");
    addEntry(45, "Columbia-CO");
    addEntry(46, "Comoros-KM");
    addEntry(47, "Congo-CG");
    addEntry(48, "Cook Islands-CK");
    addEntry(49, "Costa Rica-CR");
    addEntry(50, "Cote D'Ivoire-CI");
    addEntry(51, "Croatia-HR");
    addEntry(52, "Cuba-CU");
    addEntry(53, "Cyprus-CY");
    addEntry(54, "Czech Republic-CZ");
    addEntry(55, "Denmark-DK");
    addEntry(56, "Djibouti-DJ");
    addEntry(57, "Dominica-DM");
    addEntry(58, "Dominican Republic-DO");
    addEntry(59, "East Timor-TP");
    addEntry(60, "Ecuador-EC");
    addEntry(61, "Egypt-EG");
    addEntry(62, "Equatorial Guinea-GQ");
    addEntry(63, "Eritrea-ER");
    addEntry(64, "Estonia-EE");
    addEntry(65, "Ethiopia-ET");
    addEntry(66, "Falkland Islands-FK");
    addEntry(67, "Faroe Islands-FO");
    addEntry(68, "Fiji-FJ");
    addEntry(69, "Finland-FI");
    addEntry(70, "France-FR");
    addEntry(71, "France, Metropolitan-FX");
    addEntry(72, "French Guiana-GF");
    addEntry(73, "French Polynesia-PF");
    addEntry(74, "French Southern Terr-TF");
    addEntry(75, "Gabon-GA");
    addEntry(76, "Gambia-GM");
    addEntry(77, "Georgia-GE");
    addEntry(78, "Germany-DE");
    addEntry(79, "Ghana-GH");
    addEntry(80, "Gibralter-GI");
    addEntry(81, "Greece-GR");
    addEntry(82, "Greenland-GL");
    addEntry(83, "Grenada-GD");
    addEntry(84, "Guadeloupe-GP");
    addEntry(85, "Guam-GU");
    addEntry(86, "Guatemala-GT");
    addEntry(87, "Guinea-GN");
    addEntry(88, "Guinea-Bissau-GW");
    addEntry(89, "Guyana-GY");
    addEntry(90, "Haiti-HT");
    addEntry(91, "Heard And Mc Donald -HM");
    addEntry(92, "Honduras-HN");
    addEntry(93, "Hong Kong-HK");
    addEntry(94, "Hungary-HU");
    addEntry(95, "Iceland-IS");
    addEntry(96, "India-IN");
    addEntry(97, "Indonesia-ID");
    addEntry(98, "Iran-IR");
    addEntry(99, "Iraq-IQ");
    addEntry(100, "Ireland-IE");
    addEntry(101, "Israel-IL");
    addEntry(102, "Italy-IT");
    addEntry(103, "Jamaica-JM");
    addEntry(104, "Japan-JP");
    addEntry(105, "Jordan-JO");
    addEntry(106, "Kazakhstan-KZ");
    addEntry(107, "Kenya-KE");
    addEntry(108, "Kiribati-KI");
    addEntry(109, "Kuwait-KW");
    addEntry(110, "Kyrgyzstan-KG");
    addEntry(111, "Lao People's Republic-LA");
    addEntry(112, "Latvia-LV");
    addEntry(113, "Lebanon-LB");
    addEntry(114, "Lesotho-LS");
    addEntry(115, "Liberia-LR");
    addEntry(116, "Libyan Arab Jamahiri-LY");
    addEntry(117, "Liechtenstein-LI");
    addEntry(118, "Lithuania-LT");
    addEntry(119, "Luxembourg-LU");
    addEntry(120, "Macau-MO");
    addEntry(121, "Macedonia-MK");
    addEntry(122, "Madagascar-MG");
    addEntry(123, "Malawi-MW");
    addEntry(124, "Malaysia-MY");
    addEntry(125, "Maldives-MV");
    addEntry(126, "Mali-ML");
    addEntry(127, "Malta-MT");
    addEntry(128, "Marshall Islands-MH");
    addEntry(129, "Martinique-MQ");
    addEntry(130, "Mauritania-MR");
    addEntry(131, "Mauritius-MU");
    addEntry(132, "Mayotte-YT");
    addEntry(133, "Mexico-MX");
    addEntry(134, "Micronesia-FM");
    addEntry(135, "Moldova-MD");
    addEntry(136, "Monaco-MC");
    addEntry(137, "Mongolia-MN");
    addEntry(138, "Montserrat-MS");
    addEntry(139, "Morocco-MA");
    addEntry(140, "Mozambique-MZ");
    addEntry(141, "Myanmar-MM");
    addEntry(142, "Namibia-NA");
    addEntry(143, "Nauru-NX");
    addEntry(144, "Nepal-NP");
    addEntry(145, "Netherlands-NL");
    addEntry(146, "Netherlands Antilles-AN");
    addEntry(147, "New Caledonia-NC");
    addEntry(148, "New Zealand-NZ");
    addEntry(149, "Nicaragua-NI");
    addEntry(150, "Niger-NE");
    addEntry(151, "Nigeria-NG");
    addEntry(152, "Niue-NU");
    addEntry(153, "Norfolk Island-NF");
    addEntry(154, "North Korea People-KP");
    addEntry(155, "Northern Mariana Isl-MP");
    addEntry(156, "Norway-NO");
    addEntry(157, "Oman-OM");
    addEntry(158, "Pakistan-PK");
    addEntry(159, "Palau-PW");
    addEntry(160, "Panama-PA");
    addEntry(161, "Papua New Guinea-PG");
    addEntry(162, "Paraguay-PY");
    addEntry(163, "Peru-PE");
    addEntry(164, "Philippines-PH");
    addEntry(165, "Pitcairn-PN");
    addEntry(166, "Poland-PL");
    addEntry(167, "Portugal-PT");
    addEntry(168, "Puerto Rico-PR");
    addEntry(169, "Qatar-QA");
    addEntry(170, "Reunion-RE");
    addEntry(171, "Romania-RO");
    addEntry(172, "Russian Federation-RU");
    addEntry(173, "Rwanda-RW");
    addEntry(174, "Saint Kitts and Nevi-KN");
    addEntry(175, "Saint Lucia-LC");
    addEntry(176, "Saint Vincent And Th-VC");
    addEntry(177, "Samoa-WS");
    addEntry(178, "San Marino-SM");
    addEntry(179, "Sao Tome And Princip-ST");
    addEntry(180, "Saudi Arabia-SA");
    addEntry(181, "Senegal-SN");
    addEntry(182, "Seychelles-SC");
    addEntry(183, "Sierra Leone-SL");
    addEntry(184, "Singapore-SG");
    addEntry(185, "Slovakia-SK");
    addEntry(186, "Slovenia-SI");
    addEntry(187, "Solomon Islands-SB");
    addEntry(188, "Somalia-SO");
    addEntry(189, "South Africa-ZA");
    addEntry(190, "South Georgia And St-GS");
    addEntry(191, "South Korea (Republi-KR");
    addEntry(192, "Spain-ES");
    addEntry(193, "Sri Lanka-LK");
    addEntry(194, "St Helena-SH");
    addEntry(195, "St Pierre and Miquel-PM");
    addEntry(196, "Sudan-SU");
    addEntry(197, "Suriname-SR");
    addEntry(198, "Svalbard And Jan May-SJ");
    addEntry(199, "Swaziland-SZ");
    addEntry(200, "Sweden-SE");
    addEntry(201, "Switzerland-CH");
    addEntry(202, "Syrian Arab Republic-SY");
    addEntry(203, "Taiwan-TW");
    addEntry(204, "Tajikistan-TJ");
    addEntry(205, "Tanzania-TZ");
    addEntry(206, "Thailand-TH");
    addEntry(207, "Togo-TG");
    addEntry(208, "Tokelau-TK");
    addEntry(209, "Tonga-TO");
    addEntry(210, "Trinidad And Tobago-TT");
    addEntry(211, "Tunisia-TN");
    addEntry(212, "Turkey-TR");
    addEntry(213, "Turkmenistan-TM");
    addEntry(214, "Turks And Caicos Isl-TC");
    addEntry(215, "Tuvalu-TV");
    addEntry(216, "Uganda-UG");
    addEntry(217, "Ukraine-UA");
    addEntry(218, "United Arab Emirates-AE");
    addEntry(219, "United Kingdom-GB");
    addEntry(220, "United States-US");
    addEntry(221, "United States Minor -UM");
    addEntry(222, "Uruguay-UY");
    addEntry(223, "Uzbekistan-UZ");
    addEntry(224, "Vanuatu-VU");
    addEntry(225, "Vatican City State-VA");
    addEntry(226, "Venezuela-VE");
    addEntry(227, "Viet Nam-VN");
    addEntry(228, "Virgin Islands (Brit-VG");
    addEntry(229, "Virgin Islands (U.S.-VI");
    addEntry(230, "Wallis And Futuna Is-WF");
    addEntry(231, "Western Sahara-EH");
    addEntry(232, "Yemen-YE");
    addEntry(233, "Zaire-ZR");
    addEntry(234, "Zambia-ZM");
    addEntry(235, "Zimbabwe-ZW");
    addEntry(236, "Scotland-SD");
    addEntry(237, "Republic of Ireland-RI");
    addEntry(238, "Northern Ireland-NR");
    addEntry(239, "Yugoslavia-YU");
    addEntry(240, "El Salvador-SV");
    addEntry(241, "Afghanistan-AF");
    addEntry(242, "Isle of Man-IM");
    addEntry(243, "Isle of Wight-IW");
    addEntry(244, "Jersey-JE");
    addEntry(245, "Guernsey-GG");
    // Added last, so this entry is the one selected when construction ends.
    addEntry(246, "Others Not Shown-ZZ");
  }
}
