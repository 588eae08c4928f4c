/*
 * The stand-in's data for the QHD and premium code accounts (qhd.json: codes, the shared keys,
 * radio stations, which live categories are for kids and sport), the update server (update.json)
 * and the renewal server (renew.json: the seller, its gateways and products). The channels, films
 * and series the packages carry are StubData's.
 */
package com.calrero.pro.stub;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

final class ServiceData {

    static final class QhdCode {
        String code, type;
        int exp_days;
    }

    static final class Station {
        long id;
        String name;
    }

    static final class Country {
        long id;
        String country;
        List<Station> stations;
    }

    static final class Qhd {
        /** The passphrase of the openssl-encrypted answers; the app's Config.AES_KEY. */
        String aes_key;
        /** sk and si of the "001" play tokens. */
        String play_key, play_iv;
        /** The B_ser row (and for "004" the package) the series categories hang under; the "004" films' root. */
        long series_root, films_root;
        List<Long> kids_categories, sport_categories;
        List<QhdCode> codes;
        List<Country> radio;
    }

    static final class Update {
        int ad_code, version_code, test_version_code, option;
        String ad_file, version_name, release_note, apk_file, test_version_name, test_release_note;
    }

    static final class Seller {
        String name, token, renew_url, renew_img, renew_msg;
    }

    static final class Product {
        String product_model, produc_type, produc_valid, product_name;
        List<Map<String, String>> prices;
    }

    static final class Renew {
        Seller seller;
        Map<String, Map<String, String>> gateways;
        List<Product> products;
    }

    final Qhd qhd;
    final Update update;
    final Renew renew;

    private ServiceData(Qhd qhd, Update update, Renew renew) {
        this.qhd = qhd;
        this.update = update;
        this.renew = renew;
    }

    static ServiceData load(Path dir) throws IOException {
        return new ServiceData(StubData.read(dir, "qhd.json", Qhd.class),
                StubData.read(dir, "update.json", Update.class), StubData.read(dir, "renew.json", Renew.class));
    }

    /** The QHD or premium code, or null. */
    QhdCode qhdCode(String code) {
        for (QhdCode c : qhd.codes) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** The code if it is one of these types, else null. */
    QhdCode qhdCode(String code, String... types) {
        QhdCode c = qhdCode(code);
        if (c != null) {
            for (String t : types) {
                if (t.equals(c.type)) {
                    return c;
                }
            }
        }
        return null;
    }

    Station station(long id) {
        for (Country country : qhd.radio) {
            for (Station s : country.stations) {
                if (s.id == id) {
                    return s;
                }
            }
        }
        return null;
    }
}
