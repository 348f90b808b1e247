/*
 * Declares an empty class with no members, constructors or behavior.
 */
package ir.jalderia.distribution.adapters

class `ExpireArticle$$ExternalSyntheticBackport0`
