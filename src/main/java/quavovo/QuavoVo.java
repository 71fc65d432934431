/*
 * Subclass of ServerControlFrame whose constructor sets inherited settings to fixed values: debug
 * level, two flags, product name and motto, server and contact URLs, icons and message count. Its
 * main runs setUp first and then passes a new instance to launch.
 */
package quavovo;

import javax.swing.ImageIcon;

import unnamed.ServerControlFrame;

public class QuavoVo extends ServerControlFrame {

  @Override
  protected final String getViewResourcePath()   {
    return "quavovo/QuavoVo.class";
  }

  public static void main(String[] args) {
    setUp();

    launch(new QuavoVo());
  }


  public QuavoVo() {

    super();

    debugLevel = 1;
    firstFlag = false;
    secondFlag = false;

    // Company name and mission (motto)
    productName = "BizSuite";
    motto = "The business tool for excellent results! "
        + "Business owners every where love it";

    // Contacts
    website = "www.bizsuite.example";
    serverUrl = "https://bizsuite.example/bizsuite";
    localServerUrl = "http://localhost/bizsuite.example/bizsuite";
    contactUrl = "https://bizsuite.example/contact";
    renewUrl = "https://bizsuite.example/renew_offline";


    // And finaly, the images
    setIconImage(new ImageIcon(getClass().getResource("images/pos.png")).getImage());
    iconUrl = getClass().getResource("images/pos2.png").toExternalForm();

    messageCount = 1;
  }


}
