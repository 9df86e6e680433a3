package com.hjq.http.bean;

import java.util.List;

/**
 * The account fields a withdraw channel asks for, with the options of a choice field.
 */
public class AccountEditBean {

    private List<Options> options;

    public List<Options> getOptions() {
        return options;
    }

    public static class Options {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
