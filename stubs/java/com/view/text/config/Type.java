// Stand-in replacement for the com.view.text tag-text library (not served by any registry):
// the kind of tag a TagConfig describes (the app uses image tags only).
package com.view.text.config;

public enum Type {
    IMAGE
}
