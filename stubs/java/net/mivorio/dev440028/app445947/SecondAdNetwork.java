// Stand-in for an ad network SDK, which is not rebuilt here: it shows no ad.
package net.mivorio.dev440028.app445947;

final class SecondAdNetwork extends AdNetwork {
}
