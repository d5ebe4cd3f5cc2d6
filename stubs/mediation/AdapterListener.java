// Stand-in for the ads SDK's mediation adapter listener; only held.
package mediation;

public interface AdapterListener {
}
